/*
 * Mixin into JoinMultiplayerScreen that stores a consumer supplied through IPublicServerButton and
 * runs it with the screen each time repositionElements finishes.
 */
package com.pelleno.mods.bhmenu.mixins.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.modules.publicserverlist.IPublicServerButton;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(JoinMultiplayerScreen.class)
public abstract class JoinMultiplayerScreenMixin extends Screen implements IPublicServerButton {

    /**
     * Null until setPublicButtonRefresh is called, so repositioning does nothing extra before
     * then; each later call replaces the previous consumer.
     */
    private Consumer<Screen> publicButtonRefresh;

    protected JoinMultiplayerScreenMixin(Component title) {
        super(title);
    }

    @Override
    public void setPublicButtonRefresh(Consumer<Screen> consumer) {
        this.publicButtonRefresh = consumer;
    }

    /**
     * Injected at TAIL so the consumer runs only after the original method body has completed.
     */
    @Inject(method = "repositionElements", at = @At("TAIL"))
    private void refresh(CallbackInfo ci) {
        if (this.publicButtonRefresh != null) {
            this.publicButtonRefresh.accept(this);
        }
    }
}
