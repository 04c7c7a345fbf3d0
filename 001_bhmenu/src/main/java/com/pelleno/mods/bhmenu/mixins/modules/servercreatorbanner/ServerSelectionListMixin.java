package com.pelleno.mods.bhmenu.mixins.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BannerEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.ServerSelectionList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Inserts a banner row at the top of the server selection list while ServerCreatorBanner is
 * enabled. getSize reports one more row, getListEntry returns the banner for index 0, and list
 * indices are lowered by one so later rows reach the server entries. The banner entry is built
 * once per list, so the same object is returned on every lookup.
 */
@Mixin(ServerSelectionList.class)
public abstract class ServerSelectionListMixin extends GuiListExtended {

    @Shadow @Final private GuiMultiplayer field_148200_k;

    public ServerSelectionListMixin(Minecraft mcIn, int widthIn, int heightIn, int topIn, int bottomIn, int slotHeightIn) {
        super(mcIn, widthIn, heightIn, topIn, bottomIn, slotHeightIn);
    }

    /**
     * Built from the inherited field_148161_k and the owning screen field_148200_k when the list
     * is constructed.
     */
    @Unique
    public final GuiListExtended.IGuiListEntry b_link_forge$bannerEntry = new BannerEntry(this.field_148161_k, this.field_148200_k);

    /**
     * Adds to whatever count the original method computed, so an original size of 2 becomes 3.
     */
    @Inject(method = "getSize", at = @At("RETURN"), cancellable = true)
    private void getSize(CallbackInfoReturnable<Integer> cir) {
        if (!ServerCreatorBanner.get().isEnabled()) return;
        cir.setReturnValue(cir.getReturnValueI() + 1);
    }

    /**
     * Cancelling at HEAD skips the original lookup for index 0; other indices fall through.
     */
    @Inject(method = "getListEntry", at = @At("HEAD"), cancellable = true)
    private void getBannerEntry(int index, CallbackInfoReturnable<GuiListExtended.IGuiListEntry> cir) {
        if (!ServerCreatorBanner.get().isEnabled()) return;
        if (index == 0) {
            cir.setReturnValue(b_link_forge$bannerEntry);
        }
    }

    @ModifyVariable(method = "getListEntry", at = @At("HEAD"), argsOnly = true)
    private int offsetBannerIndex(int index) {
        if (!ServerCreatorBanner.get().isEnabled()) return index;
        return index - 1;
    }

}
