/*
 * Shows the available jars as a scrolling list of centred names, one row per JarGroupData.JarData,
 * and tracks which row is selected. buildJarList replaces every row from a new list and carries
 * the old selection over when the same JarData object appears again. Clicking a row first reports
 * it to the owning SelectJarStep through setSelectedJar, then marks it selected here, so the step
 * and the list agree on the choice. The selection is kept as an index into entries in
 * field_148168_r, with -1 meaning none.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.SelectJarStep;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiListExtended;

public class JarListWidget extends GuiListExtended
{
    private final List<JarEntry> entries;
    private final SelectJarStep parent;

    public JarListWidget(SelectJarStep parent, Minecraft mc, int width, int height, int top, int bottom)
    {
        // Each row's height comes from the font: twice field_78288_b plus 8, so a value of 9 gives
        // rows 26 tall.
        super(mc, width, height, top, bottom, mc.field_71466_p.field_78288_b * 2 + 8);
        this.parent = parent;
        this.entries = new ArrayList<>();
        // Start with nothing selected; -1 is the no-selection value that getSelected checks for.
        this.field_148168_r = -1;
    }

    public void setScrollAmount(int amount)
    {
        this.field_148169_q = amount;
    }

    public void setLeft(int left)
    {
        this.field_148152_e = left;
        // field_148151_d is kept equal to left plus field_148155_a, so both values move together
        // when the list is repositioned.
        this.field_148151_d = left + this.field_148155_a;
    }

    @Override
    public int func_148139_c()
    {
        return this.field_148155_a;
    }

    @Override
    protected int func_148137_d()
    {
        return this.field_148152_e + this.field_148155_a - 6;
    }

    public void setSelectedEntry(JarEntry entry)
    {
        if (entry == null) {
            this.field_148168_r = -1;
            return;
        }
        // indexOf compares with equals, which JarEntry does not override, so only this very object
        // matches; an entry not in the list yields -1 and so clears the selection.
        this.field_148168_r = this.entries.indexOf(entry);
    }

    public JarEntry getSelected()
    {
        if (this.field_148168_r == -1) return null;
        // Guards against an index left over after entries shrank, returning null instead of
        // throwing.
        if (this.entries.size() <= this.field_148168_r) return null;
        return this.entries.get(this.field_148168_r);
    }

    public void buildJarList(List<JarGroupData.JarData> jars)
    {
        // Read the selection before clearing, since afterwards getSelected would find nothing.
        JarEntry lastEntry = this.getSelected();
        entries.clear();
        this.field_148168_r = -1;

        // Keep the previous selection if the same jar is still in the list
        for(JarGroupData.JarData jar : jars)
        {
            JarEntry newEntry = new JarEntry(this.field_148161_k, jar);
            entries.add(newEntry);
            // Compared by reference, so a rebuilt list keeps the selection only if it holds the
            // same JarData instance, not an equal copy.
            if (lastEntry != null && lastEntry.data == newEntry.data) {
                this.setSelectedEntry(newEntry);
            }
        }
    }

    @Override
    protected int func_148127_b()
    {
        return entries.size();
    }

    @Override
    protected boolean func_148131_a(int slotIndex)
    {
        // A row counts as selected when its index matches field_148168_r; with -1 no row matches.
        return slotIndex == field_148168_r;
    }

    @Override
    public GuiListExtended.IGuiListEntry func_148180_b(int index)
    {
        return this.entries.get(index);
    }

    public class JarEntry implements GuiListExtended.IGuiListEntry
    {
        private final Minecraft mc;
        public final JarGroupData.JarData data;

        public JarEntry(Minecraft mc, JarGroupData.JarData data)
        {
            this.mc = mc;
            this.data = data;
        }

        @Override
        public void func_192633_a(int slotIndex, int x, int y, float partialTicks)
        {
        }

        @Override
        public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks)
        {
            FontRenderer font = this.mc.field_71466_p;
            // Centres the name across field_148155_a and within the slot height, raised 2 pixels;
            // for example a width of 220 and a 60-pixel name puts it at x + 80.
            font.func_175065_a(data.name, x + (field_148155_a - font.func_78256_a(data.name)) / 2.0f, y + (slotHeight - font.field_78288_b) / 2.0f - 2.0f, 0xFFFFFF, false);
        }

        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
        {
            // The step is told about the click before the list updates its own selection.
            parent.setSelectedJar(this);
            setSelectedEntry(this);
            return true;
        }

        @Override
        public void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY)
        {
        }
    }
}
