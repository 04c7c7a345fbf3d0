/*
 * Scrolling list of config rows for one module, each pairing a label on the left half with one
 * editing widget on the right half. Rows are added by a populator callback that receives the list
 * and its addEntry. saveAll and discardAll pass save or discard on to each row's widget when it
 * implements IConfigurable. Hovering a row's left half shows its comment lines as a tooltip.
 */
package com.pelleno.mods.bhmenu.screen.config.lists;

import com.pelleno.mods.bhmenu.screen.config.IConfigurable;
import com.pelleno.mods.bhmenu.screen.config.ModuleConfigScreen;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public class ModuleConfigList extends ContainerObjectSelectionList<ModuleConfigList.Entry> {

    private ModuleConfigScreen screen;

    public ModuleConfigList(ModuleConfigScreen screen, Minecraft mc, int width, int height, int y0, int itemHeight) {
        super(mc, width, height, y0, itemHeight);
        this.screen = screen;
    }

    /**
     * The populator gets this list, to use as the rows' parent, and addEntry as the place to put
     * finished rows.
     */
    public void populateModuleConfigList(BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> populator) {
        populator.accept(this, this::addEntry);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        super.extractRenderState(ctx, mouseX, mouseY, delta);
        Entry entry = this.getEntryAtPosition(mouseX, mouseY);

        // Only the label half brings up the tooltip; in a 400-wide list the mouse x must be under
        // 200. Rows with no comment lines show none.
        if (mouseX < this.width / 2 && entry != null && !entry.comments.isEmpty()) {
            ctx.setTooltipForNextFrame(this.minecraft.font, entry.comments, Optional.empty(), mouseX, mouseY);
        }
    }

    /**
     * Focus is decided by the owning screen, not by a flag kept in the list.
     */
    public boolean isFocused() {
        return this.screen.getFocused() == this;
    }

    @Override
    public int getRowWidth() {
        // Rows are 40 pixels narrower than the list, for example 360 in a 400-wide list.
        return this.width - 40;
    }

    @Override
    protected int scrollBarX() {
        // The scroll bar sits 6 pixels in from the list's right edge.
        return this.getRight() - 6;
    }

    public void saveAll() {
        for (Entry entry : children()) {
            entry.save();
        }
    }

    public void discardAll() {
        for (Entry entry : children()) {
            entry.discard();
        }
    }

    /**
     * One row: a fixed label, tooltip lines built once from the comment strings, and one widget
     * that is also its only child for input and narration.
     */
    public static class Entry extends ContainerObjectSelectionList.Entry<ModuleConfigList.Entry> {

        private final ModuleConfigList parent;
        private final List<Component> comments = new ArrayList<>();
        private final Component text;
        private final AbstractWidget configButton;
        private final List<AbstractWidget> children;

        public Entry(ModuleConfigList parent, String[] comments, Component text, AbstractWidget configButton) {
            this.parent = parent;

            for (String comment : comments) {
                this.comments.add(Component.literal(comment));
            }

            this.text = text;
            this.configButton = configButton;
            children = Lists.newArrayList(this.configButton);
        }

        @Override
        public void extractContent(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            // Passes -1 as the index because render does not read it. Takes 4 off the height to
            // leave a gap below each row.
            this.render(context, -1, this.getY(), this.getX(), this.getWidth(), this.getHeight() - 4, mouseX, mouseY, hovered, deltaTicks);
        }

        public void render(GuiGraphicsExtractor ctx, int index, int top, int left, int width, int innerHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            // The widget takes the right half after a 10 pixel gap and is centred vertically. With
            // left 20 and width 360 it gets x 210 and width 170.
            configButton.setX(left + width / 2 + 10);
            configButton.setY(top + (innerHeight - configButton.getHeight()) / 2);
            configButton.setWidth(width / 2 - 10);
            configButton.extractRenderState(ctx, mouseX, mouseY, delta);

            Font font = Minecraft.getInstance().font;
            // The label is centred on the font's line height and drawn in colour -1, which is
            // opaque white.
            ctx.text(font, text, left, top + (innerHeight - Objects.requireNonNull(font).lineHeight) / 2, -1);
        }

        public void save() {
            // Widgets that do not implement IConfigurable are skipped.
            if (this.configButton instanceof IConfigurable config) {
                config.save();
            }
        }

        public void discard() {
            if (this.configButton instanceof IConfigurable config) {
                config.discard();
            }
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return this.children;
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return this.children;
        }
    }
}
