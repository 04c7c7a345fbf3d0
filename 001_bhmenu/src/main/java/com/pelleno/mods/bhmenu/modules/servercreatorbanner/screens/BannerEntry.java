/*
 * A list entry that draws a square icon, a title and at most two wrapped lines of description; any
 * click on it opens a BHOrderScreen. The title and description are fetched from the module on
 * every render.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.ModRoot;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class BannerEntry implements GuiListExtended.IGuiListEntry {

    private static final ResourceLocation ICON_TEXTURE = ModRef.res("textures/gui/serverlistbanner/icon.png");

    private final Minecraft minecraft;
    private final GuiScreen parent;

    public BannerEntry(Minecraft minecraft, GuiScreen parent) {
        this.minecraft = minecraft;
        this.parent = parent;
    }

    @Override
    public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
        GlStateManager.func_179147_l();
        // Standard alpha blending lets the icon's transparent pixels show what lies behind it;
        // blending is switched off again right after the icon.
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICON_TEXTURE);
        // The whole texture is stretched to a slotHeight square at the slot's corner, for example
        // 32 by 32 for a 32-pixel slot.
        Gui.func_152125_a(x, y, 0.0F, 0.0F, slotHeight, slotHeight, slotHeight, slotHeight, slotHeight, slotHeight);
        GlStateManager.func_179084_k();

        // Text starts at a fixed x + 35, whatever the slotHeight.
        minecraft.field_71466_p.func_175065_a(ModRoot.get().modules.serverCreatorBanner.getTitle(), x + 32 + 3, y + 1, 0xFFFFFF, false);

        // The description is wrapped to listWidth - 34, and only the first two lines are drawn, at
        // y + 12 and y + 21, so longer text is cut off.
        List<String> list = minecraft.field_71466_p.func_78271_c(ModRoot.get().modules.serverCreatorBanner.getDescription(), listWidth - 32 - 2);
        for(int j = 0; j < Math.min(list.size(), 2); ++j) {
            minecraft.field_71466_p.func_175065_a(list.get(j), x + 32 + 3, y + 12 + 9 * j, 0x808080, false);
        }
    }

    @Override
    public void func_192633_a(int slotIndex, int x, int y, float partialTicks) {
    }

    @Override
    public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
        // The screen held in field_71462_r at click time becomes the new screen's parent.
        minecraft.func_147108_a(new BHOrderScreen(minecraft.field_71462_r));
        // Returns true for any button and any position within the entry.
        return true;
    }

    @Override
    public void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
    }

}
