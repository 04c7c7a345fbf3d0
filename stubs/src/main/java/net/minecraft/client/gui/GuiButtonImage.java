// Stand-in for Minecraft 1.12.2's GuiButtonImage: a button drawn from a texture, shifted down when hovered.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiButtonImage extends GuiButton {
    private final int texX, texY, hoverOffsetY;
    private final ResourceLocation texture;

    public GuiButtonImage(int id, int x, int y, int width, int height, int texX, int texY, int hoverOffsetY, ResourceLocation texture) {
        super(id, x, y, width, height, "");
        this.texX = texX;
        this.texY = texY;
        this.hoverOffsetY = hoverOffsetY;
        this.texture = texture;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) return;
        // Hover here needs the button enabled; the game's ignores that.
        field_146123_n = func_146116_c(mc, mouseX, mouseY);
        mc.func_110434_K().func_110577_a(texture);
        func_73729_b(field_146128_h, field_146129_i, texX, texY + (field_146123_n ? hoverOffsetY : 0), field_146120_f, field_146121_g);
    }
}
