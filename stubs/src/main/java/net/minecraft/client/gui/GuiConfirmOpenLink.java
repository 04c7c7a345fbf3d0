// Stand-in for Minecraft 1.12.2's GuiConfirmOpenLink: asks whether to open a link, with a security warning
// unless it is switched off.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

/**
 * Has no Copy button, unlike the game's.
 */
public class GuiConfirmOpenLink extends GuiYesNo {
    private boolean warning = true;

    public GuiConfirmOpenLink(GuiScreen parent, String link, int id, boolean trusted) {
        super(parent, I18n.func_135052_a(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"), link, id);
    }

    public void func_146358_g() {
        warning = false;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (warning) func_73732_a(field_146289_q, I18n.func_135052_a("chat.link.warning"), field_146294_l / 2, 110, 0xCC5555);
    }
}
