// Stand-in for Minecraft 1.12.2's GuiScreenAddServer: edits a server's name and address; Done and Cancel answer
// the parent's confirmClicked. Tab switches fields, Enter is Done.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.resources.I18n;

public class GuiScreenAddServer extends GuiScreen {
    private final GuiScreen parent;
    private final ServerData server;
    private GuiTextField name, ip;
    private GuiButton done;

    public GuiScreenAddServer(GuiScreen parent, ServerData server) {
        this.parent = parent;
        this.server = server;
    }

    @Override
    public void func_73866_w_() {
        // 1.12.2 also places a server resource packs button above Done; this stub has none.
        done = func_189646_b(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 114, 200, 20, I18n.func_135052_a("addServer.add")));
        func_189646_b(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 138, 200, 20, I18n.func_135052_a("gui.cancel")));
        name = new GuiTextField(0, field_146289_q, field_146294_l / 2 - 100, 66, 200, 20);
        name.func_146180_a(server.field_78847_a);
        name.func_146195_b(true);
        ip = new GuiTextField(1, field_146289_q, field_146294_l / 2 - 100, 106, 200, 20);
        ip.func_146180_a(server.field_78845_b);
        // 1.12.2 also requires a non-empty name before Done is enabled; here only the address
        // counts.
        done.field_146124_l = !ip.func_146179_b().isEmpty();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            server.field_78847_a = name.func_146179_b();
            server.field_78845_b = ip.func_146179_b();
        }
        parent.func_73878_a(button.field_146127_k == 0, 0);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 15) {
            name.func_146195_b(!name.func_146206_l());
            ip.func_146195_b(!name.func_146206_l());
        } else if ((keyCode == 28 || keyCode == 156) && done.field_146124_l) {
            func_146284_a(done);
        } else if (!name.func_146201_a(typedChar, keyCode) && !ip.func_146201_a(typedChar, keyCode)) {
            super.func_73869_a(typedChar, keyCode);
        }
        done.field_146124_l = !ip.func_146179_b().isEmpty();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        name.func_146192_a(mouseX, mouseY, mouseButton);
        ip.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_73732_a(field_146289_q, I18n.func_135052_a("addServer.title"), field_146294_l / 2, 17, 0xFFFFFF);
        func_73731_b(field_146289_q, I18n.func_135052_a("addServer.enterName"), field_146294_l / 2 - 100, 53, 0xA0A0A0);
        func_73731_b(field_146289_q, I18n.func_135052_a("addServer.enterIp"), field_146294_l / 2 - 100, 94, 0xA0A0A0);
        name.func_146194_f();
        ip.func_146194_f();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
