// Stand-in for Minecraft 1.12.2's GuiConnecting: shows that the game connects to the server, and stops there;
// Cancel goes back.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * Unlike the game's GuiConnecting, which starts connecting to the server here, the stub only keeps
 * the parent and server.
 */
public class GuiConnecting extends GuiScreen {
    private final GuiScreen parent;
    private final ServerData server;

    public GuiConnecting(GuiScreen parent, Minecraft mc, ServerData server) {
        this.parent = parent;
        this.server = server;
    }

    @Override
    public void func_73866_w_() {
        func_189646_b(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 132, 200, 20, I18n.func_135052_a("gui.cancel")));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        field_146297_k.func_147108_a(parent);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_73732_a(field_146289_q, I18n.func_135052_a("connect.connecting"), field_146294_l / 2, field_146295_m / 2 - 50, 0xFFFFFF);
        func_73732_a(field_146289_q, server.field_78847_a + " (" + server.field_78845_b + ")", field_146294_l / 2, field_146295_m / 2 - 30, 0xA0A0A0);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
