/*
 * Makes ServerList accept screen row indices while ServerCreatorBanner is enabled, lowering
 * positions passed to swapServers and removeServerData by one and cancelling swaps whose positions
 * fall outside the stored list.
 */
package com.pelleno.mods.bhmenu.mixins.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;

import java.util.List;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerList.class)
public class ServerListMixin {

    @Shadow @Final private List<ServerData> field_78858_b;

    /**
     * Ordinal 0 picks the first int argument of swapServers; ordinal 1 below picks the second.
     */
    @ModifyVariable(method = "swapServers", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private int modifyPos1(int pos1) {
        if (!ServerCreatorBanner.get().isEnabled()) return pos1;
        return pos1 - 1;
    }

    /**
     * Example: removing screen row 2 removes stored entry 1.
     */
    @ModifyVariable(method = "removeServerData", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private int removePos(int pos1) {
        if (!ServerCreatorBanner.get().isEnabled()) return pos1;
        return pos1 - 1;
    }

    @ModifyVariable(method = "swapServers", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    private int modifyPos2(int pos2) {
        if (!ServerCreatorBanner.get().isEnabled()) return pos2;
        return pos2 - 1;
    }

    @Inject(method = "swapServers", at = @At("HEAD"), cancellable = true)
    private void cancelOutOfRange(int pos1, int pos2, CallbackInfo ci) {
        if (!ServerCreatorBanner.get().isEnabled()) return;
        if (pos1 < 0 || pos2 < 0 || pos1 > this.field_78858_b.size() - 1 || pos2 > this.field_78858_b.size() - 1) ci.cancel();
    }

}
