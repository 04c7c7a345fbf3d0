/*
 * Shows a browser for a supplied list of public servers. The left 40% of the width holds a name
 * filter, two sort tick boxes and four buttons, and the rest holds a PublicServerSelectionList
 * that does the filtering, sorting and selection. The init hook can run more than once. The first
 * run builds and fills the list; later runs only resize it and carry the search text and tick
 * boxes over. Selection changes go through onSelectedChange, which enables Join and Add only while
 * a ServerEntry is selected. The screen owns a ServerPinger: it ticks it, hands it out through
 * getPinger, and cleans it up on close.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.client.screen.TickBoxButton;
import com.pelleno.mods.bhmenu.modules.publicserverlist.data.ServerListData;

import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiPageButtonList;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenAddServer;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.ServerPinger;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

public class PublicServersScreen extends GuiScreen {
    /**
     * Suppliers look the text up each time they are called, so labels follow the current language
     * whenever the screen is rebuilt or drawn.
     */
    private static final Supplier<String> JOIN_SERVER_TEXT = () -> I18n.func_135052_a("selectServer.select");
    private static final Supplier<String> ADD_SERVER_TEXT = () -> I18n.func_135052_a("selectServer.add");
    private static final Supplier<String> BACK_TEXT = () -> I18n.func_135052_a("gui.back");
    private static final Supplier<String> REFRESH_TEXT = () -> I18n.func_135052_a("selectServer.refresh");

    private static final Supplier<String> TITLE_TEXT = () -> I18n.func_135052_a("modules.public_server_list.title");
    private static final Supplier<String> NAME_FILTER_TEXT = () -> I18n.func_135052_a("modules.public_server_list.filter.name");
    private static final Supplier<String> PING_SORT_TEXT = () -> I18n.func_135052_a("modules.public_server_list.sort.ping");
    private static final Supplier<String> PLAYER_COUNT_SORT_TEXT = () -> I18n.func_135052_a("modules.public_server_list.sort.player_count");

    private static final String HOW_TO_URL = "https://www.provider.example/clients/index.php?rp=/knowledgebase/348/How-to-add-a-modpack-server-to-the-public-server-list.html";

    private final ServerPinger pinger = new ServerPinger();
    private PublicServerSelectionList serverSelectionList;
    private final ServerListData servers;
    private GuiButton addButton;
    private GuiButton joinButton;
    private GuiTextField searchBar;
    private TickBoxButton pingSort;
    private TickBoxButton playerCountSort;
    /**
     * Fraction of the screen width given to the controls. For example, width 427 gives splitWidth
     * (int)(427 * 0.4) = 170, so the list spans x 170 to 427.
     */
    public static final float SPLIT = 0.4f;
    private List<String> tooltip;
    private boolean openedLink;
    public final GuiMultiplayer multiplayerScreen;
    private boolean hasInit;

    public PublicServersScreen(GuiMultiplayer multiplayerScreen, List<ServerData> servers) {
        this.multiplayerScreen = multiplayerScreen;
        this.servers = new ServerListData(servers);
    }

    @Override
    public void func_73866_w_() {
        int splitWidth = (int) (this.field_146294_l * SPLIT);
        // A rebuild keeps the existing list, with its entries, sort and selection, and only
        // resizes it. Its horizontal bounds are set again to splitWidth and the full width because
        // the width may have changed.
        if (this.hasInit) {
            this.serverSelectionList.func_148122_a(this.field_146294_l - splitWidth, this.field_146295_m, 32, this.field_146295_m - 8);
            this.serverSelectionList.field_148152_e = splitWidth;
            this.serverSelectionList.field_148151_d = this.field_146294_l;
        } else {
            this.hasInit = true;
            this.serverSelectionList = new PublicServerSelectionList(this, this.field_146297_k, this.field_146294_l - splitWidth, this.field_146295_m, 32, this.field_146295_m - 8, 36);
            this.serverSelectionList.field_148152_e = splitWidth;
            this.serverSelectionList.field_148151_d = this.field_146294_l;
            this.serverSelectionList.updateOnlineServers(this.servers);
        }

        // The search bar is recreated on every build, so its text is read from the old instance
        // first (none on the first build) and restored.
        String oldSearchBarText = "";
        if (this.searchBar != null) oldSearchBarText = this.searchBar.func_146179_b();

        this.searchBar = new GuiTextField(0, this.field_146289_q, 10, 52, splitWidth - 20, 20);
        this.searchBar.func_146180_a(oldSearchBarText);
        // Any change reported by the search bar reapplies its whole text as the list's name
        // filter.
        this.searchBar.func_175207_a(new GuiPageButtonList.GuiResponder() {
            public void func_175321_a(int id, boolean value) {
                PublicServersScreen.this.updateSelectionNameFilter();
            }

            public void func_175320_a(int id, float value) {
                PublicServersScreen.this.updateSelectionNameFilter();
            }

            public void func_175319_a(int id, String value) {
                PublicServersScreen.this.updateSelectionNameFilter();
            }
        });

        // The previous box (null on the first build) is passed into the new one. Clicking toggles
        // the sort on the list instance that survives rebuilds.
        this.pingSort = new TickBoxButton(1, splitWidth - 40, 90, this.pingSort, this.serverSelectionList::togglePingSort);
        this.func_189646_b(this.pingSort);

        this.playerCountSort = new TickBoxButton(2, splitWidth - 40, 124, this.playerCountSort, this.serverSelectionList::togglePlayerCountSort);
        this.func_189646_b(this.playerCountSort);

        // Two buttons sit on each side of splitWidth / 2 with a 4 px gap, capped at 100 px. With
        // splitWidth 170: min(100, 81) = 81, so the buttons start at x 2 and x 87, in rows 52 and
        // 28 px above the bottom.
        int buttonWidth = Math.min(100, splitWidth / 2 - 4);

        // Refresh leaves this screen for a loading screen that is given only the multiplayer
        // screen, so the list is fetched again rather than reused.
        this.func_189646_b(new PressableButton(3, splitWidth / 2 - buttonWidth - 2, this.field_146295_m - 28, buttonWidth, 20, REFRESH_TEXT.get(), b -> {
            this.field_146297_k.func_147108_a(new PublicServerLoadingScreen(this.multiplayerScreen));
        }));

        this.func_189646_b(new PressableButton(4, splitWidth / 2 + 2, this.field_146295_m - 28, buttonWidth, 20, BACK_TEXT.get(), b -> {
            this.field_146297_k.func_147108_a(this.multiplayerScreen);
        }));

        this.joinButton = this.func_189646_b(new PressableButton(5, splitWidth / 2 - buttonWidth - 2, this.field_146295_m - 52, buttonWidth, 20, JOIN_SERVER_TEXT.get(), b -> this.joinSelectedServer()));
        // Join and add start disabled on every rebuild; onSelectedChange enables them for the
        // selection that a rebuild keeps.
        this.joinButton.field_146124_l = false;

        this.addButton = this.func_189646_b(new PressableButton(6, splitWidth / 2 + 2, this.field_146295_m - 52, buttonWidth, 20, ADD_SERVER_TEXT.get(), b -> this.addSelectedServer()));
        this.addButton.field_146124_l = false;
        // Re-enables Join and Add if the kept list still has a server selected.
        this.onSelectedChange();
    }

    private void updateSelectionNameFilter() {
        this.serverSelectionList.setNameFilter(this.searchBar.func_146179_b());
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // Passes mouse input on to the list after the default handling, so the list can scroll.
        this.serverSelectionList.func_178039_p();
    }

    @Override
    public void func_73876_c() {
        // The pinger, the search bar's cursor and the list all advance once per client tick.
        this.pinger.func_147223_a();
        this.searchBar.func_146178_a();

        this.serverSelectionList.tick();

        if (this.openedLink) {
            this.openedLink = false;
        }

    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        int splitWidth = (int) (this.field_146294_l * SPLIT);
        // Cleared every frame, so a tooltip shows only if setTooltip is called again while this
        // frame is drawn.
        this.tooltip = null;

        this.func_146276_q_();
        this.serverSelectionList.func_148128_a(mouseX, mouseY, partialTicks);
        this.searchBar.func_146194_f();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        float fontHeight = this.field_146289_q.field_78288_b;

        this.func_73732_a(this.field_146289_q, I18n.func_135052_a(TITLE_TEXT.get()), this.field_146294_l / 2, 10, 0xFFFFFF);

        this.func_73732_a(this.field_146289_q, NAME_FILTER_TEXT.get(), splitWidth / 2, 32, 0xFFFFFF);
        // Centres the label text on the 20 px tick box rows. With a font height of 9: (20 - 9) / 2
        // = 5.5, which truncates to 5, so the labels land at y 95 and 129.
        this.func_73731_b(this.field_146289_q, PING_SORT_TEXT.get(), 20, 90 + (int) ((20 - fontHeight) / 2), 0xFFFFFF);
        this.func_73731_b(this.field_146289_q, PLAYER_COUNT_SORT_TEXT.get(), 20, 124 + (int) ((20 - fontHeight) / 2), 0xFFFFFF);
        // Drawn last, over the labels.
        if (this.tooltip != null) this.func_146283_a(this.tooltip, mouseX, mouseY);
    }

    /**
     * Does nothing unless the selection is a ServerEntry; null or any other entry kind is ignored.
     */
    public void joinSelectedServer() {
        PublicServerSelectionList.Entry entry = this.serverSelectionList.getSelectedEntry();
        if (entry instanceof PublicServerSelectionList.ServerEntry) {
            this.join((PublicServerSelectionList.ServerEntry) entry);
        }
    }

    public void join(PublicServerSelectionList.ServerEntry entry) {
        // Records the entry as last joined before leaving the screen.
        this.serverSelectionList.setLastJoined(entry);
        this.join(entry.getServerData());
    }

    private void join(ServerData server) {
        // This screen is the parent of the connecting screen, so backing out of a failed
        // connection returns here.
        this.field_146297_k.func_147108_a(new GuiConnecting(this, this.field_146297_k, server));
    }

    /**
     * Builds a fresh ServerData from the selected server's name and address and copies the rest of
     * its data into it. It stores this on the multiplayer screen with that screen's flag set, then
     * opens the add-server dialog with the multiplayer screen as parent.
     */
    public void addSelectedServer() {
        PublicServerSelectionList.Entry entry = this.serverSelectionList.getSelectedEntry();
        if (entry instanceof PublicServerSelectionList.ServerEntry) {
            PublicServerSelectionList.ServerEntry serverEntry = (PublicServerSelectionList.ServerEntry) entry;
            ServerData data = serverEntry.getServerData();
            this.multiplayerScreen.field_146811_z = new ServerData(data.field_78847_a, data.field_78845_b, false);
            this.multiplayerScreen.field_146811_z.func_152583_a(data);
            this.multiplayerScreen.field_146806_v = true;
            this.field_146297_k.func_147108_a(new GuiScreenAddServer(this.multiplayerScreen, this.multiplayerScreen.field_146811_z));
        }
    }

    public void openHowToPage() {
        ModRef.LOGGER.info(String.format("Opening knowledgebase %s", HOW_TO_URL));
        ModRef.openWebLink(HOW_TO_URL);
        // Reset on the next tick.
        this.openedLink = true;
    }

    public void setSelected(PublicServerSelectionList.ServerEntry entry) {
        this.serverSelectionList.setSelected(entry);
        this.onSelectedChange();
    }

    /**
     * Both buttons are disabled first, so a null or non-server selection always leaves them off.
     */
    protected void onSelectedChange() {
        this.joinButton.field_146124_l = false;
        this.addButton.field_146124_l = false;
        PublicServerSelectionList.Entry entry = this.serverSelectionList.getSelectedEntry();
        if (entry instanceof PublicServerSelectionList.ServerEntry) {
            this.joinButton.field_146124_l = true;
            this.addButton.field_146124_l = true;
        }

    }

    /**
     * Runs on close: the shared pinger and the list's own pinging are both stopped.
     */
    public void func_146281_b() {
        this.pinger.func_147226_b();
        this.serverSelectionList.stopPingingServer();
    }

    public void setTooltip(List<String> tooltip) {
        this.tooltip = tooltip;
    }

    public ServerPinger getPinger() {
        return this.pinger;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // A click goes to the buttons, then the list, then the search bar, which gains or loses
        // focus from it.
        this.serverSelectionList.func_148179_a(mouseX, mouseY, mouseButton);
        this.searchBar.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape first clears the search bar, then leaves the screen. Setting the text does not
        // call the responder, so the filter is cleared here too.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if (!this.searchBar.func_146179_b().isEmpty()) {
                this.searchBar.func_146180_a("");
                this.updateSelectionNameFilter();
                return;
            }

            // With an empty search bar, Escape returns to the multiplayer screen. If that leaves
            // no screen open, focus goes back to the game.
            this.field_146297_k.func_147108_a(this.multiplayerScreen);
            if (this.field_146297_k.field_71462_r == null) {
                this.field_146297_k.func_71381_h();
            }
        }

        this.searchBar.func_146201_a(typedChar, keyCode);
    }
}
