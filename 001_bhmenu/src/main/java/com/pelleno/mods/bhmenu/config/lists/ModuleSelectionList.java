/*
 * A scrolling list of modules with two kinds of row. PackEntry pairs a tick box bound to the
 * module's enabled value with a button that opens a ModuleConfigScreen filled by
 * module::populatePackConfigs. UserEntry has only the button, filled by
 * module::populateUserConfigs. The button gets field_146124_l false when the module reports no
 * such configs. saveAll asks every row to save, and only PackEntry does anything, saving its tick
 * box. Both kinds position their children on each draw and hand a click to the first child that
 * reports it.
 */
package com.pelleno.mods.bhmenu.config.lists;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.client.screen.IGuiComponent;
import com.pelleno.mods.bhmenu.client.screen.PressableButton;
import com.pelleno.mods.bhmenu.config.ModuleConfigScreen;
import com.pelleno.mods.bhmenu.config.components.ConfigButtonComponent;
import com.pelleno.mods.bhmenu.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.config.values.BooleanHolder;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

public class ModuleSelectionList extends GuiListExtended {

    /**
     * A shared base so saveAll can save rows without knowing their kind.
     */
    public static abstract class Entry implements GuiListExtended.IGuiListEntry {
        public abstract void save();
    }

    /**
     * An inner class rather than static, so its button action can read the list's parent field.
     */
    public class PackEntry extends Entry {

        private final ConfigButtonComponent<?> toggle;
        private final GuiButton configButton;
        private final List<GuiButton> children;

        public PackEntry(IModule module) {
            // The tick box wraps whatever getEnabledValue returns for the module id in a new
            // BooleanHolder. Its x and y are overwritten on each draw.
            this.toggle = new TickBoxConfigComponent(0, new BooleanHolder(ModRoot.get().modules.getEnabledValue(module.getId())), 0, 0, 20, 20);
            // The button starts 0 wide and is sized at draw time. Its caption key is built from
            // the module id, so id "foo" gives screen.config.modules.foo.name. A press replaces
            // the current screen with a ModuleConfigScreen given this list's parent.
            this.configButton = new PressableButton(1, 0, 0, 0, 20, I18n.func_135052_a("screen.config.modules." + module.getId() + ".name"), button -> {
                Minecraft.func_71410_x().func_147108_a(new ModuleConfigScreen(parent, module, module::populatePackConfigs));
            });
            // A module without pack configs still gets a button, but with field_146124_l set
            // false.
            if (!module.hasPackConfigs()) this.configButton.field_146124_l = false;

            this.children = Lists.newArrayList(toggle, configButton);
        }

        @Override
        public void func_192633_a(int slotIndex, int x, int y, float partialTicks) { }

        @Override
        public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            // The tick box sits at the row's x, and the button 30 to the right with width
            // listWidth - 30. For example, x=50 and listWidth=260 put the tick box at 50 and the
            // button at 80 with width 230. Both children take the row's y in the loop below.
            toggle.field_146128_h = x;
            configButton.field_146128_h = x + 30;
            configButton.func_175211_a(listWidth - 30);
            children.forEach(child -> {
                child.field_146129_i = y;
                // The tick box implements IGuiComponent and draws through draw; plain buttons go
                // through func_191745_a.
                if (child instanceof IGuiComponent) {
                    ((IGuiComponent) child).draw(Minecraft.func_71410_x(), mouseX, mouseY, partialTicks);
                } else {
                    child.func_191745_a(Minecraft.func_71410_x(), mouseX, mouseY, partialTicks);
                }
            });
        }

        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            // Children are tried in list order, tick box first. The first to report a press gets
            // func_146113_a and consumes the click.
            for (GuiButton child : children) {
                if (child.func_146116_c(Minecraft.func_71410_x(), mouseX, mouseY)) {
                    child.func_146113_a(Minecraft.func_71410_x().func_147118_V());
                    return true;
                }
            }
            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) { }

        @Override
        public void save() {
            // Only the tick box holds a config value; the button has nothing to save.
            this.toggle.save();
        }
    }

    public class UserEntry extends Entry {

        private final GuiButton configButton;
        private final List<GuiButton> children;

        public UserEntry(IModule module) {
            this.configButton = new PressableButton(1, 0, 0, 0, 20, I18n.func_135052_a("screen.config.modules." + module.getId() + ".name"), button -> {
                Minecraft.func_71410_x().func_147108_a(new ModuleConfigScreen(parent, module, module::populateUserConfigs));
            });
            if (!module.hasUserConfigs()) this.configButton.field_146124_l = false;
            this.children = Lists.newArrayList(configButton);
        }

        @Override
        public void func_192633_a(int slotIndex, int x, int y, float partialTicks) { }

        @Override
        public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            // The same layout as PackEntry without the tick box, leaving the first 30 pixels of
            // the row empty.
            configButton.field_146128_h = x + 30;
            configButton.func_175211_a(listWidth - 30);
            children.forEach(child -> {
                child.field_146129_i = y;
                if (child instanceof IGuiComponent) {
                    ((IGuiComponent) child).draw(Minecraft.func_71410_x(), mouseX, mouseY, partialTicks);
                } else {
                    child.func_191745_a(Minecraft.func_71410_x(), mouseX, mouseY, partialTicks);
                }
            });
        }

        @Override
        public void save() { }

        @Override
        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            for (GuiButton child : children) {
                if (child.func_146116_c(Minecraft.func_71410_x(), mouseX, mouseY)) {
                    child.func_146113_a(Minecraft.func_71410_x().func_147118_V());
                    return true;
                }
            }
            return false;
        }

        @Override
        public void func_148277_b(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) { }
    }


    /**
     * Rows in the order the add methods were called; one module added twice gets two rows.
     */
    private final List<Entry> entries;
    /**
     * Passed into every ModuleConfigScreen opened from a row.
     */
    private final GuiScreen parent;

    public ModuleSelectionList(GuiScreen parent, Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
        super(mc, width, height, y0, y1, itemHeight);
        this.parent = parent;
        this.entries = new ArrayList<>();
    }

    public void addPackEntry(IModule module) {
        this.entries.add(new PackEntry(module));
    }

    public void addUserEntry(IModule module) {
        this.entries.add(new UserEntry(module));
    }

    public void saveAll() {
        for (Entry entry : this.entries) {
            entry.save();
        }
    }

    @Override
    protected int func_148137_d() {
        // Uses field_148151_d, not the width field that func_148139_c uses.
        return this.field_148151_d - 6;
    }

    @Override
    public int func_148139_c() {
        // Row width is the width field less 40, capped at 260. A width of 400 gives 260; a width
        // of 200 gives 160.
        return Math.min(this.field_148155_a - 40, 260);
    }

    @Override
    public IGuiListEntry func_148180_b(int i) {
        // No bounds check: an index that matches no row throws IndexOutOfBoundsException instead
        // of returning null as ModuleConfigList does.
        return this.entries.get(i);
    }

    @Override
    protected int func_148127_b() {
        return this.entries.size();
    }
}
