/*
 * A scrolling list of jar groups used by SelectJarStep, with one entry per group in the given
 * order, each drawing the group name centred and its icon to the left. Selection is a single
 * index, -1 for none, set when an entry is clicked or through setSelectedEntry. A click also
 * reports the entry to the parent step. Icon textures are created lazily on an entry's first
 * render and registered under the group's iconId.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.SelectJarStep;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.DynamicTexture;

public class JarGroupListWidget extends GuiListExtended {

    private final List<JarGroupEntry> entries;
    private final SelectJarStep parent;

    public JarGroupListWidget(SelectJarStep parent, Minecraft mc, int width, int height, int top, int bottom, List<JarGroupData> groups) {
        // The slot height fits two text lines plus padding, so a 9-pixel line height gives 26.
        super(mc, width, height, top, bottom, mc.field_71466_p.field_78288_b * 2 + 8);
        this.parent = parent;
        this.entries = new ArrayList<>();

        for (JarGroupData group : groups) {
            entries.add(new JarGroupEntry(mc, group));
        }

        // No entry starts selected.
        this.field_148168_r = -1;
    }

    @Override
    public IGuiListEntry func_148180_b(int index) {
        return entries.get(index);
    }

    /**
     * Shifts the list horizontally, keeping field_148151_d at left + field_148155_a so both edges
     * move together.
     */
    public void setLeft(int left) {
        this.field_148152_e = left;
        this.field_148151_d = left + this.field_148155_a;
    }

    @Override
    public int func_148139_c() {
        return field_148155_a;
    }

    @Override
    protected int func_148137_d() {
        // Placed 6 pixels inside the right end of the range set by setLeft.
        return this.field_148152_e + this.field_148155_a - 6;
    }

    public void setSelectedEntry(@Nullable JarGroupEntry entry) {
        if (entry == null) {
            field_148168_r = -1;
            return;
        }

        // indexOf returns -1 for an entry not in this list, the same value as no selection.
        this.field_148168_r = entries.indexOf(entry);
    }

    @Override
    protected int func_148127_b() {
        return entries.size();
    }

    @Override
    protected boolean func_148131_a(int slotIndex) {
        // Only the slot at the stored index draws as selected.
        return slotIndex == field_148168_r;
    }

    public class JarGroupEntry implements IGuiListEntry {

        private final Minecraft mc;

        public final JarGroupData data;
        /**
         * Null until the first render with an icon image; it is then set once and reused.
         */
        public DynamicTexture texture;

        public JarGroupEntry(Minecraft mc, JarGroupData data) {
            this.mc = mc;
            this.data = data;
        }

        @Override
        public void func_192634_a(int slotIndex, int slotX, int slotY, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            FontRenderer font = this.mc.field_71466_p;
            int lineHeight = font.field_78288_b;

            // Centres the name over field_148155_a, so a width of 200 and a name width of 60 put
            // it at slotX + 70; y sits 2 pixels above the vertical centre.
            float x = slotX + (JarGroupListWidget.this.field_148155_a - font.func_78256_a(data.name)) / 2.0f;
            float y = slotY + (slotHeight - lineHeight) / 2.0f - 2.0f;

            font.func_175065_a(data.name, x, y, 0xFFFFFF, false);

            // Anything already registered under iconId is deleted before the new texture is
            // registered, so the texture is built once per entry; entries without an image never
            // get one.
            if (data.iconImage != null && texture == null) {
                mc.func_110434_K().func_147645_c(data.iconId);
                texture = new DynamicTexture(data.iconImage);
                mc.func_110434_K().func_110579_a(data.iconId, texture);
            }

            if (texture != null) {
                mc.func_110434_K().func_110577_a(data.iconId);
                // Keeps the image's proportions: a 26-pixel slot gives a 16-pixel height, and a
                // ratio of 2 gives a width of 32.
                float aspectRatio = (float) texture.field_94233_j / texture.field_94234_k;
                int iconHeight = slotHeight - 10;
                int iconWidth = (int) (iconHeight * aspectRatio);

                // Resets the colour to opaque white so earlier drawing does not tint the icon.
                GlStateManager.func_179131_c(1, 1, 1, 1);
                // Drawn 8 pixels left of the name's start and centred vertically in slotHeight -
                // 4, so a 26-pixel slot with a 16-pixel icon places it at y + 3.
                Gui.func_152125_a((int) (x - iconWidth - 8), (int) (y + (slotHeight - 4 - iconHeight) / 2f), 0, 0, iconWidth, iconHeight, iconWidth, iconHeight, iconWidth, iconHeight);
            }
        }

        @Override
        public void func_192633_a(int slotIndex, int x, int y, float partialTicks) {
        }

        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            // The step hears of the pick before the list highlights it.
            parent.setSelectedGroup(this);
            setSelectedEntry(this);
            // Any click on an entry selects it and returns true.
            return true;
        }

        @Override
        public void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
        }
    }

}
