/*
 * Builds the scrollable public-server list for PublicServersScreen. updateOnlineServers takes a
 * ServerListData and starts a background ping for each server on a five-thread pool, then parks
 * the servers in allServers. Every twentieth tick, tick moves each server with a positive
 * field_78844_e into pingedServers, or drops it if its status text is a cannot-resolve or
 * cannot-connect message. filterEntries turns pingedServers into ServerEntry rows using the name
 * filter and the optional sorts, and refreshEntries reruns it while keeping the selection on the
 * same address. When a last-joined server is loaded or set, three rows sit above the filtered rows
 * and the index lookups shift by three.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.publicserverlist.PublicServerList;
import com.pelleno.mods.bhmenu.modules.publicserverlist.data.ServerListData;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StringUtils;
import net.minecraft.util.text.TextFormatting;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PublicServerSelectionList extends GuiListExtended {

    static final Logger LOGGER = LogManager.getLogger();
    static final ResourceLocation ICON_MISSING = new ResourceLocation("textures/misc/unknown_server.png");
    static final ResourceLocation ICON_OVERLAY_LOCATION = ModRef.res("textures/publicserverlist/gui/server_select_widgets.png");

    /**
     * Each supplier resolves its translation key on every get(). The three headers call get() once
     * at construction, so their text is fixed from then on. tick spots failed pings by comparing
     * field_78843_d with fresh get() results from CANT_CONNECT_TEXT and CANT_RESOLVE_TEXT.
     */
    static final Supplier<String> LAST_PLAYED_LABEL = () -> I18n.func_135052_a("modules.public_server_list.last_played_label");
    static final Supplier<String> PUBLIC_SERVERS_LABEL = () -> I18n.func_135052_a("modules.public_server_list.public_servers_label");
    static final Supplier<String> CANT_RESOLVE_TEXT = () -> TextFormatting.DARK_RED + I18n.func_135052_a("multiplayer.status.cannot_resolve");
    static final Supplier<String> CANT_CONNECT_TEXT = () -> TextFormatting.DARK_RED + I18n.func_135052_a("multiplayer.status.cannot_connect");
    static final Supplier<String> INCOMPATIBLE_CLIENT_TOOLTIP = () -> I18n.func_135052_a("multiplayer.status.client_out_of_date");
    static final Supplier<String> INCOMPATIBLE_SERVER_TOOLTIP = () -> I18n.func_135052_a("multiplayer.status.server_out_of_date");
    static final Supplier<String> NO_CONNECTION_TOOLTIP = () -> I18n.func_135052_a("multiplayer.status.no_connection");
    static final Supplier<String> PINGING_TOOLTIP = () -> I18n.func_135052_a("multiplayer.status.pinging");
    static final Supplier<String> NO_SERVER = () -> I18n.func_135052_a("modules.public_server_list.no_servers");
    static final Supplier<String> FIRST_TO_ADD_SERVER = () -> I18n.func_135052_a("modules.public_server_list.first_server");

    /**
     * Starting at 15 means the first sweep in tick runs on the sixth call, when the value reaches
     * 20, and after that on every twentieth call.
     */
    private long ticks = 15L;

    private final PublicServersScreen screen;
    /**
     * Daemon threads, so pending pings do not keep the JVM alive; up to five pings run at once.
     */
    private final ThreadPoolExecutor serverPingerThreadPool = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat("Public Server Pinger #%d").setDaemon(true).build());

    /**
     * Servers whose ping is still pending; tick empties it as results arrive.
     */
    protected final List<ServerData> allServers = Lists.newArrayList();
    /**
     * Servers with a positive ping; filterEntries builds rows only from these.
     */
    protected final List<ServerData> pingedServers = Lists.newArrayList();
    /**
     * Rows currently shown below the last-played block, rebuilt from scratch by each filterEntries
     * call.
     */
    protected final List<ServerEntry> filteredEntries = Lists.newArrayList();

    private final Header pingingHeader = new PingingHeader(PUBLIC_SERVERS_LABEL.get());
    private final Header noServersHeader = new Header(NO_SERVER.get(), FIRST_TO_ADD_SERVER.get());
    protected ServerEntry lastJoined;
    protected final Header lastJoinedHeader = new Header(LAST_PLAYED_LABEL.get());
    private boolean noServers;

    protected boolean filterPing;
    protected boolean filterPlayerCount;
    protected String filterName;

    public PublicServerSelectionList(PublicServersScreen parent, Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);

        this.screen = parent;
        // Header runs this only on a left click, so clicking the "no servers" row opens the how-to
        // page.
        this.noServersHeader.onClick(this.screen::openHowToPage);

        // Reads last_joined.dat at construction, so the last-played rows and their ping exist
        // before the list is first drawn.
        this.load();
    }

    /**
     * filterEntries makes new ServerEntry objects each time, so the old selection cannot be found
     * by identity. It is matched again by address instead.
     */
    protected void refreshEntries() {
        // Read before filterEntries clears the list, because getSelectedEntry looks rows up in
        // filteredEntries by index.
        Entry lastEntry = this.getSelectedEntry();

        if (!this.noServers) {
            this.filterEntries();
            this.filteredEntries.forEach(entry -> {
                // A selected last-played row is skipped, so the selection is not moved onto the
                // matching public row with the same address.
                if (lastEntry instanceof ServerEntry && lastEntry != this.lastJoined) {
                    ServerEntry lastServerEntry = (ServerEntry) lastEntry;
                    if (lastServerEntry.serverData.field_78845_b.equals(((ServerEntry) entry).serverData.field_78845_b)) {
                        this.setSelected(entry);
                    }
                }
            });
        }

        // Clamps the scroll amount when the rebuilt list is shorter than before.
        if (this.field_148169_q > this.func_148135_f()) {
            this.field_148169_q = this.func_148135_f();
        }
    }

    @Override
    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        // Example: with a last-joined server and four filtered rows, index 5 becomes 2 and returns
        // filteredEntries.get(2). In the no-servers case, every index past the offset returns
        // noServersHeader.
        if (this.lastJoined != null) {
            if (index == 0) return this.lastJoinedHeader;
            if (index == 1) return this.lastJoined;
            if (index == 2) return this.pingingHeader;
            index -= 3;
        }

        if (this.noServers) return this.noServersHeader;

        return this.filteredEntries.get(index);
    }

    @Override
    protected int func_148127_b() {
        // Example: a last-joined server plus the no-servers state gives 0 + 3 + 1 = 4 rows.
        // filteredEntries is cleared when the server list is empty.
        int count = this.filteredEntries.size();

        if (this.lastJoined != null) count += 3; // last played header, last played entry & pinging header
        if (this.noServers) count++; // no servers text

        return count;
    }

    /**
     * Filters the public server entries based off the filters
     */
    public void filterEntries() {
        this.filteredEntries.clear();

        // Streams over a copy of pingedServers. Servers at -2 (pending) or -1 (failed) never
        // become rows.
        Stream<ServerEntry> filtering = Lists.newArrayList(this.pingedServers).stream()
            .filter(s -> s.field_78844_e > 0L) // The ping is above 0 (and ping is fetched)
            .map(server -> new ServerEntry(this.screen, server)); // get server entry

        // Case-insensitive substring match using Locale.ROOT. For example, filterName "sky" keeps
        // a server named "SkyBlock Hub".
        if (!StringUtils.func_151246_b(this.filterName)) { // get matching names
            filtering = filtering.filter(entry -> entry.serverData.field_78847_a.toLowerCase(Locale.ROOT).contains(this.filterName.toLowerCase(Locale.ROOT)));
        }

        // The base comparator calls every pair equal, so each toggle just chains onto it. With
        // neither toggle on, the sort is stable and keeps the order of pingedServers. With both
        // on, ping only breaks ties in player count.
        Comparator<ServerEntry> sorting = (s1, s2) -> 0;

        if (this.filterPlayerCount) {
            sorting = sorting.thenComparing((s1, s2) -> {
                // Counts the lines in field_147412_i, with null counting as 0. For example,
                // "a\nb\nc" counts as 3, and an empty string still splits into one element and
                // counts as 1.
                int p1 = s1.serverData.field_147412_i == null ? 0 : s1.serverData.field_147412_i.split("\n").length;
                int p2 = s2.serverData.field_147412_i == null ? 0 : s2.serverData.field_147412_i.split("\n").length;

                return p2 - p1; // Sort from highest to lowest
            });
        }

        if (this.filterPing) sorting = sorting.thenComparingLong(s -> s.serverData.field_78844_e); // Sort from lowest to highest ping

        filtering = filtering.sorted(sorting);

        this.filteredEntries.addAll(filtering.collect(Collectors.toList()));
    }

    public void tick() {
        // Servers still at -2 stay in allServers for a later sweep. The list is refreshed only
        // when the sweep removed something.
        if (this.ticks++ % 20L == 0L) {
            int lastCount = this.allServers.size();

            this.allServers.removeIf(server -> {
                // Matches the texts that pingServer's catch blocks store, so failed servers are
                // dropped instead of waiting forever.
                if (server.field_78843_d.equals(CANT_CONNECT_TEXT.get()) || server.field_78843_d.equals(CANT_RESOLVE_TEXT.get())) return true;

                if (server.field_78844_e > 0L) {
                    this.pingedServers.add(server);
                    return true;
                }

                return false;
            });

            if (lastCount != this.allServers.size()) {
                this.refreshEntries();
            }
        }
    }

    @Override
    protected boolean func_148131_a(int entryId) {
        // Compares the raw row index, which already includes the three-row offset that setSelected
        // adds.
        return this.field_148168_r == entryId;
    }

    /**
     * Returns the entry that is selected
     */
    public Entry getSelectedEntry() {
        // Negative means nothing is selected. Example: with a last-joined server and
        // field_148168_r of 4, the index becomes 1 and the second filtered row is returned. An
        // index past the end, left over after a refresh shrank the list, yields null.
        int selected = this.field_148168_r;

        if (selected < 0) return null;

        if (this.lastJoined != null) {
            if (selected == 0) return this.lastJoinedHeader;
            if (selected == 1) return this.lastJoined;
            if (selected == 2) return this.pingingHeader;
            selected -= 3; // Had the last joined server. Need to -3 for entry index of multiplayer list.
        }

        if (this.noServers) return selected == 0 ? this.noServersHeader : null;

        if (selected >= this.filteredEntries.size()) return null;

        return this.filteredEntries.get(selected);
    }

    /**
     * Sets the selected entry
     */
    public void setSelected(@Nullable ServerEntry entry) {
        // lastJoined is a separate object from any filtered row, so this matches only the
        // last-played entry itself. That entry always sits at row 1.
        if (this.lastJoined != null && this.lastJoined.equals(entry)) {
            this.field_148168_r = 1;
            this.screen.onSelectedChange();
            return;
        }

        // An entry that is not found, including null, falls back to the first filtered row.
        // Example: with a last-joined server, an entry at position 2 is stored as 5.
        int select = this.filteredEntries.indexOf(entry);
        if (select == -1) select = 0;
        if (this.lastJoined != null) select += 3;

        this.field_148168_r = select;

        this.screen.onSelectedChange();
    }

    /**
     * Each filter or sort change rebuilds the rows at once, with the selection carried over by
     * address.
     */
    public void setNameFilter(String filter) {
        this.filterName = filter;
        this.refreshEntries();
    }

    public void togglePingSort() {
        this.filterPing = !this.filterPing;
        this.refreshEntries();
    }

    public void togglePlayerCountSort() {
        this.filterPlayerCount = !this.filterPlayerCount;
        this.refreshEntries();
    }

    public void updateOnlineServers(ServerListData servers) {
        // An empty list switches on the no-servers header and drops the rows shown before.
        // allServers and pingedServers are left untouched.
        if (servers.size() == 0) {
            this.noServers = true;
            this.filteredEntries.clear();
            this.refreshEntries();
            return;
        }

        this.noServers = false;

        // Both lists are cleared before the new servers are added, so servers of an earlier update
        // that are still pending do not come back. A ServerData that already has field_78841_f set
        // is added without a new ping.
        this.pingedServers.clear();
        this.allServers.clear();

        for (int i = 0; i < servers.size(); i++) {
            ServerData server = servers.get(i);

            // Pinging happens before the add, so a newly pinged server already holds -2 when tick
            // first sees it.
            this.pingServer(server);
            this.allServers.add(server);
        }

        this.refreshEntries();
    }

    private void pingServer(ServerData server) {
        // field_78841_f guards against a second submit for the same ServerData. Resetting ping to
        // -2 and clearing both texts marks the server as pending: tick neither keeps nor drops it,
        // and ServerEntry draws the waiting animation.
        if (!server.field_78841_f) {
            server.field_78841_f = true;
            server.field_78844_e = -2L;
            server.field_78843_d = "";
            server.field_78846_c = "";

            // After stopPingingServer has run, submit throws RejectedExecutionException, as with
            // any shut-down executor.
            this.serverPingerThreadPool.submit(() -> {
                try {
                    // Any failure sets ping to -1 together with a status text. An
                    // UnknownHostException gets the cannot-resolve text; every other Exception
                    // gets the cannot-connect text.
                    this.screen.getPinger().func_147224_a(server);
                } catch (UnknownHostException unknownHostException) {
                    server.field_78844_e = -1L;
                    server.field_78843_d = CANT_RESOLVE_TEXT.get();
                } catch (Exception exception) {
                    server.field_78844_e = -1L;
                    server.field_78843_d = CANT_CONNECT_TEXT.get();
                }
            });
        }
    }

    @Override
    protected int func_148137_d() {
        return this.field_148151_d - 6;
    }

    @Override
    public int func_148139_c() {
        // Sixty percent of the screen's field_146294_l minus 30, truncated. Example: 400 gives 240
        // − 30 = 210.
        return (int) (this.screen.field_146294_l * 0.6F) - 30;
    }

    /**
     * Sets the last joined server
     */
    public void setLastJoined(ServerEntry entry) {
        // Wraps the data in a new ServerEntry, so the last-played row is never the same object as
        // a filtered row. The save and the refresh follow so that the file and the three-row
        // offset match the new state.
        this.lastJoined = new ServerEntry(this.screen, entry.serverData);

        this.save();
        this.refreshEntries();
    }

    /**
     * Saves the last joined server to file
     */
    public void save() {
        try {
            // If lastJoined is null, the resulting NullPointerException is caught here and only
            // logged.
            CompressedStreamTools.func_74793_a(this.lastJoined.getServerData().func_78836_a(), new File(GlobalConfigs.MOD_CONFIG_FOLDER, "last_joined.dat"));
        } catch (Exception exception) {
            PublicServerList.LOGGER.error("Couldn't save last joined server", exception);
        }
    }

    /**
     * Gets the last joined server from file
     */
    public void load() {
        try {
            // A null tag leaves lastJoined unset. The loaded server is pinged so that its row
            // shows a live status.
            NBTTagCompound tag = CompressedStreamTools.func_74797_a(new File(GlobalConfigs.MOD_CONFIG_FOLDER, "last_joined.dat"));

            if (tag != null) {
                ServerData serverData = ServerData.func_78837_a(tag);
                this.pingServer(serverData);

                this.lastJoined = new ServerEntry(this.screen, serverData);
            }
        } catch (Exception exception) {
            LOGGER.error("Couldn't load last joined server", exception);
        }
    }

    public void stopPingingServer() {
        // shutdownNow interrupts running pings and drops queued ones. Servers whose task never ran
        // keep ping -2 and stay in allServers.
        this.serverPingerThreadPool.shutdownNow();
    }

    /**
     * Common base type, so getSelectedEntry can return either a header or a server row.
     */
    public static abstract class Entry implements IGuiListEntry {}

    public static class Header extends Entry {
        protected final Minecraft minecraft = Minecraft.func_71410_x();
        protected final String[] displays;
        private Runnable click;

        public Header(String... displays) {
            this.displays = displays;
        }

        /**
         * Private, yet reachable from the outer class constructor because Header is nested inside
         * it.
         */
        private void onClick(Runnable onClick) {
            this.click = onClick;
        }

        @Override
        public void func_192634_a(int slotIndex, int xPos, int yPos, int listWidth, int heightIn, int mouseXIn, int mouseYIn, boolean hovered, float partialTicks) {
            // Centres the block of lines vertically. Example: if field_78288_b were 9, with two
            // lines and heightIn 36, drawing starts at yPos + 18 − 9 = yPos + 9.
            int drawY = yPos + heightIn / 2 - (this.displays.length * this.minecraft.field_71466_p.field_78288_b / 2);

            for (String display : this.displays) {
                // Each line is centred horizontally. 16777215 is 0xFFFFFF, the same colour
                // PingingHeader uses.
                this.minecraft.field_71466_p.func_78276_b(display, xPos + (listWidth - this.minecraft.field_71466_p.func_78256_a(display)) / 2, drawY, 16777215);

                drawY += this.minecraft.field_71466_p.field_78288_b;
            }
        }

        @Override
        public void func_192633_a(int entryID, int insideLeft, int yPos, float partialTicks) {}

        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            // Runs the click action only when mouseEvent is 0, and always reports the click as
            // unhandled.
            if (this.click != null && mouseEvent == 0) this.click.run();

            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
        }
    }

    /**
     * Non-static so it can read the outer list's allServers and its field_148152_e and
     * field_148155_a.
     */
    public class PingingHeader extends Header {

        public PingingHeader(String display) {
            super(display);
        }

        @Override
        public void func_192634_a(int slotIndex, int xPos, int yPos, int listWidth, int heightIn, int mouseXIn, int mouseYIn, boolean hovered, float partialTicks) {
            super.func_192634_a(slotIndex, xPos, yPos, listWidth, heightIn, mouseXIn, mouseYIn, hovered, partialTicks);

            int drawY = yPos + heightIn / 2 - 4;

            // The dots are drawn only while some server still waits in allServers.
            if (PublicServerSelectionList.this.allServers.isEmpty()) return;

            String s;
            // The phase moves every 300 units of func_71386_F through the cycle 0,1,2,3. Cases 1
            // and 3 share a pattern, so the big O bounces left, middle, right, middle. Example:
            // 1000 / 300 = 3, and 3 % 4 = 3, which draws "o O o".
            switch ((int) (Minecraft.func_71386_F() / 300L % 4L)) {
                case 1: case 3:
                    s = "o O o";
                    break;
                case 2:
                    s = "o o O";
                    break;
                case 0:
                default:
                    s = "O o o";
            }

            // Right-aligned, seven units in from field_148152_e + field_148155_a.
            this.minecraft.field_71466_p.func_175065_a(s, PublicServerSelectionList.this.field_148152_e + PublicServerSelectionList.this.field_148155_a - this.minecraft.field_71466_p.func_78256_a(s) - 7, drawY, 0xFFFFFF, true);
        }
    }

    public static class ServerEntry extends Entry {

        private static final int ICON_WIDTH = 32;
        private static final int ICON_HEIGHT = 32;
        /**
         * The overlay sheet is 64 by 64. The play column is at x 0 and the add column at x 32; row
         * 0 is unselected and row 32 is selected.
         */
        private static final int ICON_TEX_WIDTH = 64;
        private static final int ICON_TEX_HEIGHT = 64;

        private static final int ICON_OVERLAY_X_PLAY = 0;
        private static final int ICON_OVERLAY_X_ADD = 32;
        private static final int ICON_OVERLAY_Y_UNSELECTED = 0;
        private static final int ICON_OVERLAY_Y_SELECTED = 32;

        private final PublicServersScreen screen;
        private final Minecraft minecraft;
        private final ServerData serverData;
        private final ResourceLocation iconLocation;
        @Nullable
        private String lastIconB64;
        @Nullable
        private DynamicTexture icon;
        protected long lastClickTime;

        protected ServerEntry(PublicServersScreen screen, ServerData data) {
            this.screen = screen;
            this.serverData = data;
            this.minecraft = Minecraft.func_71410_x();
            // The SHA-1 of the address gives a stable location. Each rebuilt ServerEntry for the
            // same address therefore finds the DynamicTexture that an earlier one registered.
            this.iconLocation = new ResourceLocation("servers/" + Hashing.sha1().hashUnencodedChars(data.field_78845_b) + "/icon");
            ITextureObject texture = this.minecraft.func_110434_K().func_110581_b(this.iconLocation);

            if (texture instanceof DynamicTexture) {
                this.icon = ((DynamicTexture) texture);
            }
        }

        @Override
        public void func_192634_a(int slotIndex, int xPos, int yPos, int listWidth, int heightIn, int mouseXIn, int mouseYIn, boolean hovered, float partialTicks) {
            int mouseOverX = mouseXIn - xPos;
            int mouseOverY = mouseYIn - yPos;

            // Any field_82821_f other than 340 counts as an invalid version. The two flags only
            // pick which tooltip is shown.
            boolean clientOutdated = this.serverData.field_82821_f > 340;
            boolean serverOutdated = this.serverData.field_82821_f < 340;
            boolean invalidVersion = clientOutdated || serverOutdated;

            this.minecraft.field_71466_p.func_78276_b(this.serverData.field_78847_a, xPos + ICON_WIDTH + 3, yPos + 1, 16777215);

            // Wraps the status text to the row width minus 34 and draws at most two lines, nine
            // units apart, starting at yPos + 12.
            List<String> list = this.minecraft.field_71466_p.func_78271_c(this.serverData.field_78843_d, listWidth - ICON_WIDTH - 2);

            for (int i = 0; i < Math.min(list.size(), 2); ++i) {
                this.minecraft.field_71466_p.func_78276_b(list.get(i), xPos + ICON_WIDTH + 3, yPos + 12 + 9 * i, 8421504);
            }

            // Right-aligned 17 units from the row's right edge, which leaves room for the 10-wide
            // signal icon drawn at listWidth − 15.
            String versionOrPopulationText = invalidVersion ? TextFormatting.DARK_RED + this.serverData.field_82822_g : this.serverData.field_78846_c;
            int textWidth = this.minecraft.field_71466_p.func_78256_a(versionOrPopulationText);

            this.minecraft.field_71466_p.func_78276_b(versionOrPopulationText, xPos + listWidth - textWidth - 15 - 2, yPos + 1, 8421504);

            int signalTexOffset = 0;
            int signal;
            String pingTooltip;
            String playerList = null;

            if (invalidVersion) {
                signal = 5;
                pingTooltip = clientOutdated ? INCOMPATIBLE_CLIENT_TOOLTIP.get() : INCOMPATIBLE_SERVER_TOOLTIP.get();
                playerList = this.serverData.field_147412_i;
            } else if (this.serverData.field_78841_f && this.serverData.field_78844_e != -2L) {
                if (this.serverData.field_78844_e < 0L) {
                    signal = 5;
                } else if (this.serverData.field_78844_e < 150L) {
                    signal = 0;
                } else if (this.serverData.field_78844_e < 300L) {
                    signal = 1;
                } else if (this.serverData.field_78844_e < 600L) {
                    signal = 2;
                } else if (this.serverData.field_78844_e < 1000L) {
                    signal = 3;
                } else {
                    signal = 4;
                }

                if (this.serverData.field_78844_e < 0L) {
                    pingTooltip = NO_CONNECTION_TOOLTIP.get();
                } else {
                    pingTooltip = this.serverData.field_78844_e + "ms";
                    playerList = this.serverData.field_147412_i;
                }
            } else {
                signalTexOffset = 1;
                // The addition binds tighter than the &, so the value is (time/100 + 2·slot) & 7,
                // folded down above 4. This gives the sequence 0,1,2,3,4,3,2,1. Example: 6 becomes
                // 2. The slot term staggers the rows.
                signal = (int) (Minecraft.func_71386_F() / 100L + slotIndex * 2L & 7L);
                if (signal > 4) {
                    signal = 8 - signal;
                }

                pingTooltip = PINGING_TOOLTIP.get();
            }

            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.func_110434_K().func_110577_a(Gui.field_110324_m);
            // Picks a 10 by 8 cell on a 256 by 256 sheet at u = offset·10 and v = 176 + signal·8.
            // Example: signal 2 gives v = 192.
            Gui.func_146110_a(xPos + listWidth - 15, yPos, signalTexOffset * 10, 176 + signal * 8, 10, 8, 256.0F, 256.0F);

            String iconString = this.serverData.func_147409_e();
            // The image is decoded again only when the icon string changes. lastIconB64 keeps the
            // last string that was tried.
            if (iconString != null && !iconString.equals(this.lastIconB64)) {
                this.lastIconB64 = iconString;
                this.prepareServerIcon();
            }

            if (this.icon == null) {
                this.drawIcon(xPos, yPos, ICON_MISSING);
            } else {
                this.drawIcon(xPos, yPos, this.iconLocation);
            }

            // Hovering the 10 by 8 signal box shows the ping tooltip. Hovering the version or
            // population text shows the player list split into lines, but only when the list is
            // set.
            if (mouseOverX >= listWidth - 15 && mouseOverX <= listWidth - 5 && mouseOverY >= 0 && mouseOverY <= 8) {
                this.screen.setTooltip(Collections.singletonList(pingTooltip));
            } else if (mouseOverX >= listWidth - textWidth - 15 - 2 && mouseOverX <= listWidth - 15 - 2 && mouseOverY >= 0 && mouseOverY <= 8 && playerList != null) {
                this.screen.setTooltip(Arrays.stream(playerList.split("\n")).collect(Collectors.toList()));
            }

            // Shown when hovered or when field_85185_A is set. The icon is dimmed with a fill,
            // then the play overlay is drawn over the right half of the icon and the add overlay
            // over the left half.
            if (this.minecraft.field_71474_y.field_85185_A || hovered) {
                this.minecraft.func_110434_K().func_110577_a(ICON_OVERLAY_LOCATION);
                Gui.func_73734_a(xPos, yPos, xPos + ICON_WIDTH, yPos + ICON_HEIGHT, -1601138544);
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

                if (this.canJoin()) {
                    // mouseOverX from 17 to 31 highlights play, and below 16 highlights add. At
                    // exactly 16 neither is highlighted.
                    if (mouseOverX > ICON_WIDTH / 2 && mouseOverX < ICON_WIDTH) {
                        Gui.func_146110_a(xPos, yPos, ICON_OVERLAY_X_PLAY, ICON_OVERLAY_Y_SELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                    } else {
                        Gui.func_146110_a(xPos, yPos, ICON_OVERLAY_X_PLAY, ICON_OVERLAY_Y_UNSELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                    }
                }

                if (mouseOverX < ICON_WIDTH / 2) {
                    Gui.func_146110_a(xPos, yPos, ICON_OVERLAY_X_ADD, ICON_OVERLAY_Y_SELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                } else {
                    Gui.func_146110_a(xPos, yPos, ICON_OVERLAY_X_ADD, ICON_OVERLAY_Y_UNSELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                }
            }
        }

        @Override
        public void func_192633_a(int slotIndex, int xPos, int yPos, float partialTicks) {}

        @Override
        public boolean func_148278_a(int index, int mouseX, int mouseY, int mouseEvent, int mouseOverX, int mouseOverY) {
            // The right half of the icon joins at once. The left half adds the server and then
            // falls through, so that click still counts toward a double-click. At exactly 16
            // neither action runs.
            if (mouseOverX <= ICON_WIDTH) {
                if (mouseOverX > ICON_WIDTH / 2 && this.canJoin()) {
                    this.screen.setSelected(this);
                    this.screen.joinSelectedServer();
                    return true;
                }

                if (mouseOverX < ICON_WIDTH / 2) {
                    this.screen.setSelected(this);
                    this.screen.addSelectedServer();
                }
            }

            this.screen.setSelected(this);

            // A second click within 250 units of func_71386_F joins the server. lastClickTime is
            // updated only on clicks that do not join.
            if (Minecraft.func_71386_F() - this.lastClickTime < 250L) {
                this.screen.joinSelectedServer();
                return true;
            }

            this.lastClickTime = Minecraft.func_71386_F();

            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {}

        private void prepareServerIcon() {
            if (this.serverData.func_147409_e() != null) {
                // Base64-decodes the icon string and reads it as an image that must be exactly 64
                // by 64. That size makes the pixel copy below fit the texture's buffer.
                ByteBuf byteBuf = Unpooled.copiedBuffer(this.serverData.func_147409_e(), StandardCharsets.UTF_8);
                ByteBuf decodedByteBuf = null;

                BufferedImage bufferedImage;
                try {
                    decodedByteBuf = Base64.decode(byteBuf);
                    bufferedImage = TextureUtil.func_177053_a(new ByteBufInputStream(decodedByteBuf));
                    Validate.validState(bufferedImage.getWidth() == 64, "Must be 64 pixels wide");
                    Validate.validState(bufferedImage.getHeight() == 64, "Must be 64 pixels high");
                } catch (Throwable throwable) {
                    LOGGER.error("Invalid icon for server {} ({})", this.serverData.field_78847_a, this.serverData.field_78845_b, throwable);
                    // Clearing the icon string makes func_147409_e return null. The draw code then
                    // stops retrying a bad image, and the row keeps its previous icon or the
                    // missing icon.
                    this.serverData.func_147407_a(null);
                    return;
                } finally {
                    // Runs on every path, including the early return, so both buffers are always
                    // released.
                    byteBuf.release();
                    if (decodedByteBuf != null) {
                        decodedByteBuf.release();
                    }

                }

                // The texture is created and registered once per location. Later icons overwrite
                // its pixels, and func_110564_a then pushes the change.
                if (this.icon == null) {
                    this.icon = new DynamicTexture(bufferedImage.getWidth(), bufferedImage.getHeight());
                    this.minecraft.func_110434_K().func_110579_a(this.iconLocation, this.icon);
                }

                bufferedImage.getRGB(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight(), this.icon.func_110565_c(), 0, bufferedImage.getWidth());
                this.icon.func_110564_a();
            } else {
                this.minecraft.func_110434_K().func_147645_c(this.iconLocation);
                this.icon = null;
            }

        }

        protected void drawIcon(int x, int y, ResourceLocation icon) {
            this.minecraft.func_110434_K().func_110577_a(icon);
            GlStateManager.func_179147_l();
            // Draws the whole 32 by 32 texture into the icon slot, between the func_179147_l and
            // func_179084_k calls.
            Gui.func_146110_a(x, y, 0.0F, 0.0F, ICON_WIDTH, ICON_HEIGHT, 32.0F, 32.0F);
            GlStateManager.func_179084_k();
        }

        /**
         * Always true here. It is protected and non-final, so a subclass can hide the play overlay
         * and the join-on-click.
         */
        protected boolean canJoin() {
            return true;
        }

        public ServerData getServerData() {
            return this.serverData;
        }

    }
}
