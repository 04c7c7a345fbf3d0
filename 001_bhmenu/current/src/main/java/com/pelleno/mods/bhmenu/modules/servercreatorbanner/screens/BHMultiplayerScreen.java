/*
 * Replaces the stock multiplayer server list, after the parent screen builds its widgets, with a
 * list that puts a banner row above the saved servers.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;

public class BHMultiplayerScreen extends JoinMultiplayerScreen {

    public BHMultiplayerScreen(Screen parent) {
        super(parent);
    }

    @Override
    protected void init() {
        super.init();

        // The old list is removed before the field is reassigned, so it does not stay registered
        // beside the new one.
        this.removeWidget(serverSelectionList);
        serverSelectionList = new BHServerSelectionList(this, this.minecraft, this.width, this.height, 32, this.height - 64, 36);
        serverSelectionList.updateOnlineServers(this.getServers());

        this.addRenderableWidget(serverSelectionList);
        serverSelectionList.updateSize(this.width, this.layout);
    }

}
