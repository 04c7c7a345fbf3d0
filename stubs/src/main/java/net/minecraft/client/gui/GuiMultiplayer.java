// Stand-in for Minecraft 1.12.2's GuiMultiplayer: the saved servers of servers.dat in a list with Join, Add,
// Delete, Refresh and Cancel; Shift+Up/Down or the icon's right half move a server, a double click joins it.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.network.ServerPinger;
import net.minecraft.client.resources.I18n;

public class GuiMultiplayer extends GuiScreen {
    private final GuiScreen parent;
    private final ServerPinger pinger = new ServerPinger();
    private ServerList servers;
    private ServerSelectionList list;
    private GuiButton join, delete;
    /** The server being added, and whether the add-server screen is open for it. */
    public ServerData field_146811_z;
    public boolean field_146806_v;
    private boolean deleting;

    public GuiMultiplayer(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        // Unlike 1.12.2, no LAN server detection is started here on the first init.
        if (servers == null) {
            servers = new ServerList(field_146297_k);
            list = new ServerSelectionList(this, field_146297_k, field_146294_l, field_146295_m, 32, field_146295_m - 64, 36);
            list.func_148195_a(servers);
        } else {
            list.func_148122_a(field_146294_l, field_146295_m, 32, field_146295_m - 64);
        }
        // 1.12.2 also adds Edit and Direct Connect buttons; this stub has neither.
        join = func_189646_b(new GuiButton(1, field_146294_l / 2 - 154, field_146295_m - 52, 100, 20, I18n.func_135052_a("selectServer.select")));
        func_189646_b(new GuiButton(3, field_146294_l / 2 - 50, field_146295_m - 52, 100, 20, I18n.func_135052_a("selectServer.add")));
        delete = func_189646_b(new GuiButton(2, field_146294_l / 2 - 154, field_146295_m - 28, 100, 20, I18n.func_135052_a("selectServer.delete")));
        func_189646_b(new GuiButton(8, field_146294_l / 2 - 50, field_146295_m - 28, 100, 20, I18n.func_135052_a("selectServer.refresh")));
        func_189646_b(new GuiButton(0, field_146294_l / 2 + 54, field_146295_m - 28, 100, 20, I18n.func_135052_a("gui.cancel")));
        func_146790_a(list.field_148168_r);
    }

    public ServerPinger func_146789_i() {
        return pinger;
    }

    /** Selects a row; Join and Delete are enabled only for a server row. */
    public void func_146790_a(int index) {
        list.field_148168_r = index;
        boolean server = index >= 0 && index < list.func_148127_b() && list.func_148180_b(index) instanceof ServerSelectionList.ServerEntry;
        join.field_146124_l = server;
        delete.field_146124_l = server;
    }

    public boolean canMoveUp(int index) {
        return index > 0;
    }

    public boolean canMoveDown(int index) {
        return index < servers.countServers() - 1;
    }

    public void moveServer(int index, int by) {
        servers.swapServers(index, index + by);
        list.func_148195_a(servers);
        func_146790_a(index + by);
    }

    public void connect(ServerData server) {
        field_146297_k.func_147108_a(new GuiConnecting(this, field_146297_k, server));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        GuiListExtended.IGuiListEntry entry = list.field_148168_r < 0 ? null : list.func_148180_b(list.field_148168_r);
        if (button.field_146127_k == 0) field_146297_k.func_147108_a(parent);
        else if (button.field_146127_k == 1 && entry instanceof ServerSelectionList.ServerEntry) connect(((ServerSelectionList.ServerEntry) entry).getServerData());
        else if (button.field_146127_k == 2 && entry instanceof ServerSelectionList.ServerEntry) {
            deleting = true;
            // 1.12.2 quotes the name, appends the deletion warning and labels the buttons Delete
            // and Cancel; this stub shows the bare name.
            field_146297_k.func_147108_a(new GuiYesNo(this, I18n.func_135052_a("selectServer.deleteQuestion"), ((ServerSelectionList.ServerEntry) entry).getServerData().field_78847_a, 0));
        } else if (button.field_146127_k == 3) {
            field_146806_v = true;
            field_146811_z = new ServerData(I18n.func_135052_a("selectServer.defaultName"), "", false);
            field_146297_k.func_147108_a(new GuiScreenAddServer(this, field_146811_z));
        } else if (button.field_146127_k == 8) field_146297_k.func_147108_a(new GuiMultiplayer(parent));
    }

    /** The answer of the delete question or of the add-server screen; the delete takes the selected row. */
    @Override
    public void func_73878_a(boolean result, int id) {
        if (deleting && result) servers.removeServerData(list.field_148168_r);
        else if (field_146806_v && result) servers.func_78849_a(field_146811_z);
        if (result) {
            servers.func_78855_b();
            list.func_148195_a(servers);
            list.field_148168_r = -1;
        }
        deleting = field_146806_v = false;
        field_146297_k.func_147108_a(this);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        keyTyped(typedChar, keyCode);
    }

    /** Up and Down select the row above or below; with Shift they move the selected server; Enter joins it. */
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        int index = list.field_148168_r;
        GuiListExtended.IGuiListEntry entry = index < 0 ? null : list.func_148180_b(index);
        if (keyCode == 200 && index > 0) {
            if (func_146272_n() && entry instanceof ServerSelectionList.ServerEntry) {
                servers.swapServers(index, index - 1);
                list.func_148195_a(servers);
            }
            func_146790_a(index - 1);
        } else if (keyCode == 208 && index >= 0 && index < list.func_148127_b() - 1) {
            if (func_146272_n() && entry instanceof ServerSelectionList.ServerEntry) {
                if (index >= servers.countServers() - 1) return;
                servers.swapServers(index, index + 1);
                list.func_148195_a(servers);
            }
            func_146790_a(index + 1);
        } else if ((keyCode == 28 || keyCode == 156) && entry instanceof ServerSelectionList.ServerEntry) {
            connect(((ServerSelectionList.ServerEntry) entry).getServerData());
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        list.func_178039_p();
        func_146790_a(list.field_148168_r);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        list.func_148179_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        list.func_148181_b(mouseX, mouseY, state);
    }

    @Override
    public void func_73876_c() {
        pinger.func_147223_a();
    }

    @Override
    public void func_146281_b() {
        pinger.func_147226_b();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Unlike 1.12.2, no tooltip that a row set while hovered is drawn after the buttons.
        func_146276_q_();
        list.func_148128_a(mouseX, mouseY, partialTicks);
        func_73732_a(field_146289_q, I18n.func_135052_a("multiplayer.title"), field_146294_l / 2, 20, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
