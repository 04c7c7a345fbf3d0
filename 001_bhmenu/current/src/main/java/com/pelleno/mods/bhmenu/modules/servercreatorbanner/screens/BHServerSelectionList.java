/*
 * Builds the server list with an extra first row: a banner that shows an icon, a title and up to
 * two lines of description, and that opens an order screen when clicked. updateOnlineServers wraps
 * each saved server in a subclass entry and then calls refreshEntries. That rebuilds the rows in
 * this order: banner, saved servers, LAN header, network servers. Because the banner is row zero,
 * each saved server's row index is one higher than its index in the saved list.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

public class BHServerSelectionList extends ServerSelectionList {
    /**
     * Kept so that entries can be built with the screen and the order screen can return to it.
     */
    private JoinMultiplayerScreen parent;

    public BHServerSelectionList(JoinMultiplayerScreen screen, Minecraft client, int width, int height, int top, int bottom, int entryHeight) {
        super(screen, client, width, height, top, entryHeight);
        parent = screen;
    }

    protected void refreshEntries() {
        this.clearEntries();
        this.addEntry(new BannerEntry(this.minecraft));
        this.onlineServers.forEach(this::addEntry);
        this.addEntry(this.lanHeader);
        this.networkServers.forEach(this::addEntry);
    }

    @Override
    public void updateOnlineServers(ServerList servers) {
        // Clearing first makes repeated calls replace the entries rather than add to them. With no
        // saved servers, only the banner, the LAN header and the network rows remain.
        this.onlineServers.clear();
        for(int i = 0; i < servers.size(); ++i) {
            this.onlineServers.add(new BHNormalEntry(this.parent, servers.get(i)));
        }

        this.refreshEntries();
    }


    public class BHNormalEntry extends ServerSelectionList.OnlineServerEntry {

        protected BHNormalEntry(JoinMultiplayerScreen screen, ServerData server) {
            super(BHServerSelectionList.this, screen, server);
        }

        // The banner occupies the first row, so list indices are shifted by one
        protected void swap(int i, int j) {
            // Swaps the stored servers at their list positions, then the visible rows at the
            // shifted positions; for example, swapping servers 0 and 1 moves rows 1 and 2.
            parent.getServers().swap(i, j);
            parent.serverSelectionList.swap(i + 1, j + 1);
        }
    }

    private class BannerEntry extends Entry {
        private static final Identifier ICON_RES = ModRef.res("textures/gui/serverlistbanner/icon.png");
        private Minecraft minecraft;

        public BannerEntry(Minecraft minecraft) {
            this.minecraft = minecraft;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            // Passes index -1 because the banner has no saved-server position, and draws 4 pixels
            // shorter than the row height.
            render(context, -1, getY(), getX(), getWidth(), getHeight() - 4, mouseX, mouseY, hovered, deltaTicks);
        }

        public void render(GuiGraphicsExtractor ctx, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            ctx.blit(RenderPipelines.GUI_TEXTURED, ICON_RES, x, y, 0, 0, 32, 32, 32, 32);
            ServerCreatorBanner serverCreatorBanner = ModRoot.INSTANCE.modules.serverCreatorBanner;
            ctx.text(this.minecraft.font, serverCreatorBanner.getTitle(), x + 35, y + 1, 0xFFFFFFFF);

            // Wraps the description to the width left after the 32-pixel icon plus spacing. Only
            // the first two wrapped lines are drawn, 9 pixels apart from y+12, so longer text is
            // cut off.
            List<FormattedCharSequence> list = this.minecraft.font.split(serverCreatorBanner.getDescription(), entryWidth - 34);
            for(int i = 0; i < Math.min(list.size(), 2); ++i) {
                ctx.text(this.minecraft.font, list.get(i), x + 32 + 3, y + 12 + 9 * i, 0xFF808080);
            }
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
            // A click with any button, single or double, opens the order screen and consumes the
            // event.
            join();
            return true;
        }

        @Override
        public Component getNarration() {
            return Component.literal("Order Server");
        }

        public boolean matches(Entry entry) {
            return entry instanceof BannerEntry;
        }

        public void join() {
            // The multiplayer screen is passed as the order screen's parent.
            this.minecraft.setScreen(new BHOrderScreen(BHServerSelectionList.this.parent));
        }
    }
}
