/*
 * Contract for screens that accept a consumer to be called with the screen.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;

public interface IPublicServerButton {

    void setPublicButtonRefresh(Consumer<Screen> refresh);
}
