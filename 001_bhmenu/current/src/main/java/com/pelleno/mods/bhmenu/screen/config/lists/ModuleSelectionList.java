/*
 * Scrolling list of modules with two kinds of row. A pack row has a tick box bound to the module's
 * enabled value beside a button that opens its pack config screen. A user row has only a button
 * that opens its user config screen. Each button opens a ModuleConfigScreen with this list's
 * parent screen, the module and the matching populate method. A button is disabled when the module
 * reports no configs of that kind. saveAll saves only the pack rows' tick boxes.
 */
package com.pelleno.mods.bhmenu.screen.config.lists;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.ModuleConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.components.ConfigButtonComponent;
import com.pelleno.mods.bhmenu.screen.config.components.toggle.TickBoxConfigComponent;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModuleSelectionList extends ContainerObjectSelectionList<ModuleSelectionList.ModuleEntry> {

    private final Screen parent;

    public ModuleSelectionList(Screen parent, Minecraft mc, int width, int height, int y0, int itemHeight) {
        super(mc, width, height, y0, itemHeight);
        this.parent = parent;
    }

    public int addPackEntry(IModule module) {
        // Returns the index that addEntry gives the new row.
        return super.addEntry(new PackEntry(this.parent, module));
    }

    public int addUserEntry(IModule module) {
        return super.addEntry(new UserEntry(this.parent, module));
    }

    public void saveAll() {
        for (ModuleEntry entry : children()) {
            entry.save();
        }
    }

    /**
     * Focus is decided by the parent screen, not by a flag kept in the list.
     */
    public boolean isFocused() {
        return this.parent.getFocused() == this;
    }

    @Override
    protected int scrollBarX() {
        return this.getRight() - 6;
    }

    @Override
    public int getRowWidth() {
        // Rows are 40 pixels narrower than the list but never wider than 260. A 240-wide list
        // gives 200, and a 400-wide list gives 260, not 360.
        return Math.min(this.width - 40, 260);
    }

    /**
     * Shared row type, so saveAll can call save on either kind of row.
     */
    public static abstract class ModuleEntry extends ContainerObjectSelectionList.Entry<ModuleEntry> {
        public abstract void save();
    }

    public static class PackEntry extends ModuleEntry {

        private final IModule module;
        private final Component title;
        private final ConfigButtonComponent<?> toggle;
        private final AbstractWidget configButton;
        private final List<AbstractWidget> children;

        public PackEntry(Screen parent, IModule module) {
            this.module = module;
            // The translation key puts the module id between a fixed prefix and ".name".
            this.title = Component.translatable("screen.config.modules." + module.getId() + ".name");
            // The tick box is bound to the enabled value looked up by module id through
            // ModRoot.INSTANCE.modules. Its position of 0,0 is replaced on each frame.
            this.toggle = new TickBoxConfigComponent(ModRoot.INSTANCE.modules.getEnabledValue(module.getId()), 0, 0, 20, 20);
            // The width starts at 0 and is set from the row on each frame. A press opens a config
            // screen filled by populatePackConfigs.
            this.configButton = Button.builder(this.title, btn -> Minecraft.getInstance().setScreen(new ModuleConfigScreen(parent, module, module::populatePackConfigs))).width(0).build();

            if (!module.hasPackConfigs()) {
                // An inactive button is still drawn but ignores clicks, so modules without pack
                // configs show a greyed-out button.
                this.configButton.active = false;
            }

            // One list serves input, narration and drawing, so both widgets are handled the same
            // way.
            this.children = Lists.newArrayList(this.toggle, this.configButton);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            this.toggle.setX(this.getX());
            // The 30 pixel offset leaves room for the 20 pixel tick box plus a 10 pixel gap; the
            // button takes the rest of the row.
            this.configButton.setX(this.getX() + 30);
            this.configButton.setWidth(this.getWidth() - 30);

            this.children.forEach(child -> {
                // Both widgets share the row's top edge.
                child.setY(this.getY());
                child.extractRenderState(context, mouseX, mouseY, deltaTicks);
            });
        }

        @Override
        public void save() {
            // Only the tick box's enabled value is saved; the config button holds no value.
            this.toggle.save();
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return this.children;
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return this.children;
        }
    }

    public static class UserEntry extends ModuleEntry {

        private final IModule module;
        private final Component title;
        private final AbstractWidget configButton;
        private final List<AbstractWidget> children;

        public UserEntry(Screen parent, IModule module) {
            this.module = module;
            this.title = Component.translatable("screen.config.modules." + module.getId() + ".name");
            // A press opens a config screen filled by populateUserConfigs. The width starts at 0
            // and is set from the row on each frame.
            this.configButton = Button.builder(title, btn -> Minecraft.getInstance().setScreen(new ModuleConfigScreen(parent, module, module::populateUserConfigs))).width(0).build();

            // Modules without user configs get a greyed-out button that ignores clicks.
            if (!module.hasUserConfigs()) this.configButton.active = false;
            this.children = Lists.newArrayList(this.configButton);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            // The button fills the whole row, since a user row has no tick box to make room for.
            this.configButton.setX(this.getX());
            this.configButton.setWidth(this.getWidth());

            this.children.forEach(child -> {
                child.setY(this.getY());
                child.extractRenderState(context, mouseX, mouseY, deltaTicks);
            });
        }

        @Override
        public void save() {
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return this.children;
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return this.children;
        }
    }
}
