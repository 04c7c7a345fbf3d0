// Stand-in for Minecraft 1.12.2's GuiYesNo: a question whose Yes or No goes back to the parent's confirmClicked.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

public class GuiYesNo extends GuiScreen {
    protected final GuiScreen parent;
    protected final String line1, line2;
    protected final int id;

    public GuiYesNo(GuiScreen parent, String line1, String line2, int id) {
        this.parent = parent;
        this.line1 = line1;
        this.line2 = line2;
        this.id = id;
    }

    @Override
    public void func_73866_w_() {
        func_189646_b(new GuiButton(0, field_146294_l / 2 - 155, field_146295_m / 6 + 96, 150, 20, I18n.func_135052_a("gui.yes")));
        func_189646_b(new GuiButton(1, field_146294_l / 2 + 5, field_146295_m / 6 + 96, 150, 20, I18n.func_135052_a("gui.no")));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        parent.func_73878_a(button.field_146127_k == 0, id);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // No background is drawn first here, unlike Minecraft, whose dialog draws the default
        // background before its text.
        func_73732_a(field_146289_q, line1, field_146294_l / 2, 70, 0xFFFFFF);
        func_73732_a(field_146289_q, line2, field_146294_l / 2, 90, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
