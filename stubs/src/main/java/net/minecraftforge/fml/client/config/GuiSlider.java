// Stand-in for Forge 1.12.2's GuiSlider: a button whose value (min..max) follows the mouse along it while pressed;
// each change updates the label (prefix, value, suffix, when drawn) and is told to the listener.
package net.minecraftforge.fml.client.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

public class GuiSlider extends GuiButton {
    private final String prefix, suffix;
    private final double minValue, maxValue;
    private final boolean showDecimal, drawString;
    private final ISlider parent;
    private double sliderValue;
    private boolean dragging;

    public GuiSlider(int id, int x, int y, int width, int height, String prefix, String suffix, double minValue, double maxValue,
                     double currentValue, boolean showDecimal, boolean drawString, ISlider parent) {
        super(id, x, y, width, height, "");
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showDecimal = showDecimal;
        this.drawString = drawString;
        this.parent = parent;
        this.sliderValue = maxValue == minValue ? 0 : (currentValue - minValue) / (maxValue - minValue);
        this.field_146126_j = label();
    }

    public int getValueInt() {
        return (int) Math.round(sliderValue * (maxValue - minValue) + minValue);
    }

    private String label() {
        double value = sliderValue * (maxValue - minValue) + minValue;
        return drawString ? prefix + (showDecimal ? String.format("%.2f", value) : Integer.toString(getValueInt())) + suffix : "";
    }

    private void slideTo(int mouseX) {
        sliderValue = Math.max(0, Math.min(1, (mouseX - (field_146128_h + 4)) / (double) (field_146120_f - 8)));
        field_146126_j = label();
        if (parent != null) parent.onChangeSliderValue(this);
    }

    @Override
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
        if (dragging) slideTo(mouseX);
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        if (!super.func_146116_c(mc, mouseX, mouseY)) return false;
        slideTo(mouseX);
        dragging = true;
        return true;
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        dragging = false;
    }

    public interface ISlider {
        void onChangeSliderValue(GuiSlider slider);
    }
}
