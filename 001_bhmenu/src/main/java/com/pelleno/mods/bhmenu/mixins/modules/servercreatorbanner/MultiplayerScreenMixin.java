/*
 * While ServerCreatorBanner is enabled, shifts the multiplayer screen's row indices to server-list
 * indices, since the list shows one extra row ahead of the servers. Move checks get the index
 * minus one, the first swapServers call in keyTyped is cancelled near the top, and the server
 * count keyTyped reads is raised by one. When the module is disabled every hook passes values
 * through unchanged.
 */
package com.pelleno.mods.bhmenu.mixins.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;

import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.multiplayer.ServerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(GuiMultiplayer.class)
public abstract class MultiplayerScreenMixin {

    /**
     * Example: screen row 3 is checked as server 2.
     */
    @ModifyVariable(method = "canMoveUp", at = @At(value = "HEAD"), argsOnly = true)
    private int canMoveUp(int index) {
        if (!ServerCreatorBanner.get().isEnabled()) return index;
        return index - 1;
    }

    @ModifyVariable(method = "canMoveDown", at = @At(value = "HEAD"), argsOnly = true)
    private int canMoveDown(int index) {
        if (!ServerCreatorBanner.get().isEnabled()) return index;
        return index - 1;
    }

    /**
     * CAPTURE_FAILHARD makes the injection fail if keyTyped's locals differ; cancelling returns
     * from keyTyped before the swap when index is 0 or 1.
     */
    @Inject(method = "keyTyped", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ServerList;swapServers(II)V", ordinal = 0), cancellable = true, locals = LocalCapture.CAPTURE_FAILHARD)
    private void cancelSwapServers(char typedChar, int keyCode, CallbackInfo ci, int index, GuiListExtended.IGuiListEntry entry) {
        if (!ServerCreatorBanner.get().isEnabled()) return;
        if (index <= 1) ci.cancel();
    }

    @Redirect(method = "keyTyped", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ServerList;countServers()I"))
    private int modifyServerCountIndex(ServerList instance) {
        if (!ServerCreatorBanner.get().isEnabled()) return instance.func_78856_c();
        return instance.func_78856_c() + 1;
    }

}
