// Stand-in for Minecraft 1.12.2's ServerSelectionList: one row per saved server, showing its name, MOTD and ping;
// a row is pinged the first time it is drawn.
package net.minecraft.client.gui;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

public class ServerSelectionList extends GuiListExtended {
    private static final ExecutorService PINGS = Executors.newFixedThreadPool(5, task -> {
        Thread thread = new Thread(task, "Server Pinger");
        thread.setDaemon(true);
        return thread;
    });
    private final GuiMultiplayer field_148200_k;
    private final List<ServerEntry> entries = new ArrayList<>();

    public ServerSelectionList(GuiMultiplayer owner, Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        super(mc, width, height, top, bottom, slotHeight);
        this.field_148200_k = owner;
    }

    public void func_148195_a(ServerList servers) {
        entries.clear();
        for (int i = 0; i < servers.func_78856_c(); i++) entries.add(new ServerEntry(servers.func_78850_a(i)));
    }

    protected int getSize() {
        // Only saved servers are counted here; Minecraft adds a LAN-scan row and the found LAN
        // servers after them.
        return entries.size();
    }

    @Override
    protected int func_148127_b() {
        return getSize();
    }

    public GuiListExtended.IGuiListEntry getListEntry(int index) {
        return entries.get(index);
    }

    @Override
    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        return getListEntry(index);
    }

    @Override
    public int func_148139_c() {
        return 305;
    }

    @Override
    protected int func_148137_d() {
        return field_148155_a / 2 + 154;
    }

    public class ServerEntry implements GuiListExtended.IGuiListEntry {
        private final ServerData server;
        private long lastClick;

        ServerEntry(ServerData server) {
            this.server = server;
        }

        public ServerData getServerData() {
            return server;
        }

        @Override
        public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            if (!server.field_78841_f) {
                server.field_78841_f = true;
                server.field_78844_e = -2L;
                // Minecraft also clears the MOTD and player count before pinging and marks other
                // failures as unable to connect; here only an unresolved host is caught.
                PINGS.submit(() -> {
                    try {
                        field_148200_k.func_146789_i().func_147224_a(server);
                    } catch (UnknownHostException e) {
                        server.field_78843_d = TextFormatting.DARK_RED + I18n.func_135052_a("multiplayer.status.cannot_resolve");
                        server.field_78844_e = -1L;
                    }
                });
            }
            FontRenderer font = field_148161_k.field_71466_p;
            font.func_78276_b(server.field_78847_a, x + 35, y + 1, 0xFFFFFF);
            font.func_78276_b(server.field_78843_d, x + 35, y + 12, 0x808080);
            String status = server.field_78844_e == -2L ? I18n.func_135052_a("multiplayer.status.pinging")
                    : server.field_78844_e < 0L ? I18n.func_135052_a("multiplayer.status.no_connection") : server.field_78846_c + " " + server.field_78844_e + "ms";
            font.func_78276_b(status, x + listWidth - font.func_78256_a(status) - 5, y + 1, 0x808080);
        }

        @Override
        public void func_192633_a(int slotIndex, int x, int y, float partialTicks) {
        }

        /** The icon's right half moves the server up (upper half) or down (lower half). */
        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            // Here the icon's right half moves the server; in Minecraft its left half moves it and
            // the right half joins at once.
            if (relativeX >= 16 && relativeX < 32) {
                if (relativeY < 16 && field_148200_k.canMoveUp(slotIndex)) field_148200_k.moveServer(slotIndex, -1);
                else if (relativeY >= 16 && field_148200_k.canMoveDown(slotIndex)) field_148200_k.moveServer(slotIndex, 1);
                return true;
            }
            field_148200_k.func_146790_a(slotIndex);
            if (Minecraft.func_71386_F() - lastClick < 250L) field_148200_k.connect(server);
            lastClick = Minecraft.func_71386_F();
            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
        }
    }
}
