/*
 * Mixin accessor for JoinMultiplayerScreen that reads and writes its editingServer field and calls
 * its addServerCallback method with a confirmed flag.
 */
package com.pelleno.mods.bhmenu.mixins.modules.accessor;

import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(JoinMultiplayerScreen.class)
public interface JoinMultiplayerScreenAccessor {

    @Accessor
    ServerData getEditingServer();

    @Accessor("editingServer")
    void setEditingServer(ServerData serverData);

    /**
     * Casting a JoinMultiplayerScreen to this interface makes these members reachable at runtime.
     */
    @Invoker("addServerCallback")
    void invokeAddServerCallback(boolean confirmed);
}
