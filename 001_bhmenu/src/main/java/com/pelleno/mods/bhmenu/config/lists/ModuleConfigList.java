/*
 * A scrolling list of config rows for one module screen. A populator handed to
 * populateModuleConfigList appends Entry rows. Each row draws its label on the left half and its
 * single control on the right half. Clicks, releases and keys are routed to that control by its
 * concrete type. saveAll asks each row to save, and only controls implementing IConfigurable act
 * on it. Hovering the label side of a row that has comments passes them to the owning screen's
 * func_146283_a.
 */
package com.pelleno.mods.bhmenu.config.lists;

import com.pelleno.mods.bhmenu.client.screen.IGuiComponent;
import com.pelleno.mods.bhmenu.config.IConfigurable;
import com.pelleno.mods.bhmenu.config.ModuleConfigScreen;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.StringUtils;

public class ModuleConfigList extends GuiListExtended {

    /**
     * A row with one label, one control and optional comment lines. children holds only that
     * control, so each routing loop below checks a single element.
     */
    public static class Entry implements GuiListExtended.IGuiListEntry {

        private final List<String> comments;
        private final String text;
        private final IGuiComponent configButton;
        private final List<IGuiComponent> children;

        public Entry(String comments, String text, IGuiComponent button) {
            this.comments = new ArrayList<>();

            // Comments are split on newlines into separate lines. When func_151246_b accepts the
            // string, the list stays empty and func_148128_a shows nothing for this row.
            if (!StringUtils.func_151246_b(comments)) {
                this.comments.addAll(Arrays.asList(comments.split("\n")));
            }

            this.text = text;
            this.configButton = button;

            this.children = Lists.newArrayList(configButton);
        }

        public void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            // The control takes the right half. With x=20, listWidth=300, slotHeight=24 and a
            // 20-high control, it sits at x 180 with width 140, 2 pixels below y.
            configButton.setX(x + listWidth / 2 + 10);
            configButton.setY(y + (slotHeight - configButton.getHeight()) / 2);
            configButton._setWidth(listWidth / 2 - 10);
            configButton.draw(Minecraft.func_71410_x(), mouseX, mouseY, partialTicks);
            FontRenderer font = Minecraft.func_71410_x().field_71466_p;
            // The label is centred vertically using the font's height field and has no width
            // limit, so long text can overlap the control drawn just before it.
            font.func_78276_b(text, x, y + (slotHeight - font.field_78288_b) / 2, 0xffffff);
        }

        public void func_192633_a(int slotIndex, int x, int y, float partialTicks) { }

        /**
         * Controls that do not implement IConfigurable are skipped without notice.
         */
        public void save() {
            if (configButton instanceof IConfigurable)
                ((IConfigurable) configButton).save();
        }

        public boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            for (IGuiComponent child : children) {
                // A button that reports a press gets func_146113_a with Minecraft's func_147118_V
                // result and ends the loop. A text field gets the raw click and ends the loop only
                // when it returns true.
                if (child instanceof GuiButton) {
                    if (((GuiButton) child).func_146116_c(Minecraft.func_71410_x(), mouseX, mouseY)) {
                        ((GuiButton) child).func_146113_a(Minecraft.func_71410_x().func_147118_V());
                        return true;
                    }
                } else if (child instanceof GuiTextField) {
                    if (((GuiTextField) child).func_146192_a(mouseX, mouseY, mouseEvent)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void func_148277_b(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
            // Only the first GuiButton child receives the release; text fields get none.
            for (IGuiComponent child : children) {
                if (child instanceof GuiButton) {
                    ((GuiButton) child).func_146118_a(mouseX, mouseY);
                    break;
                }
            }
        }

        /**
         * Every text-field child receives the key; buttons ignore keys.
         */
        public void keyTyped(char typedChar, int keyCode) {
            for (IGuiComponent child : children) {
                if (child instanceof GuiTextField) {
                    ((GuiTextField) child).func_146201_a(typedChar, keyCode);
                }
            }
        }
    }

    /**
     * Held only so func_148128_a can ask the screen to draw comment tooltips.
     */
    private final ModuleConfigScreen screen;
    /**
     * Filled only through populateModuleConfigList and read by index in func_148180_b.
     */
    private final List<Entry> entries;

    public ModuleConfigList(ModuleConfigScreen screen, Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
        super(mc, width, height, y0, y1, itemHeight);
        this.screen = screen;
        this.entries = new ArrayList<>();
    }

    public void saveAll() {
        for (Entry entry : this.entries) {
            entry.save();
        }
    }

    /**
     * The populator gets this list and entries::add, so rows appear in the order it supplies them.
     * Calling this again appends more rows instead of replacing the old ones.
     */
    public void populateModuleConfigList(BiConsumer<ModuleConfigList, Consumer<Entry>> populator) {
        populator.accept(this, entries::add);
    }

    @Override
    public void func_148128_a(int mouseX, int mouseY, float delta) {
        super.func_148128_a(mouseX, mouseY, delta);
        // func_148124_c may return an index with no row. func_148180_b then returns null, and the
        // instanceof check below rejects it.
        int entryId = this.func_148124_c(mouseX, mouseY);
        IGuiListEntry entry = this.func_148180_b(entryId);
        // A tooltip appears only when the mouse is left of half the width field, over the labels,
        // and only for rows that have comment lines.
        if (entry instanceof Entry && mouseX < this.field_148155_a / 2 && !((Entry) entry).comments.isEmpty()) {
            this.screen.func_146283_a(((Entry) entry).comments, mouseX, mouseY);
        }
    }

    @Override
    public int func_148139_c() {
        // Row width is the width field less 40.
        return this.field_148155_a - 40;
    }

    /**
     * Returns the width field less 6.
     */
    protected int func_148137_d() {
        return this.field_148155_a - 6;
    }

    @Override
    public IGuiListEntry func_148180_b(int i) {
        // Bounds-checked, so an index from hit testing or from the selection field that matches no
        // row yields null instead of throwing.
        if (i >= 0 && i < this.entries.size()) {
            return this.entries.get(i);
        }
        return null;
    }

    @Override
    protected int func_148127_b() {
        return this.entries.size();
    }

    /**
     * Keys go to the selected row; with no row selected they are dropped.
     */
    public void keyTyped(char typedChar, int keyCode) {
        Entry entry = (Entry) this.func_148180_b(this.field_148168_r);
        if (entry != null) entry.keyTyped(typedChar, keyCode);
    }
}
