// Stand-in for current Minecraft's AbstractSelectionList: rows itemHeight high from 4 px below its top, getRowWidth() wide and centred (no scrolling);
// drawing records each row and draws it, a click goes to the row under it and keys to the row clicked last.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private E focusedEntry;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, CommonComponents.EMPTY);
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    @Override
    public List<E> children() {
        return children;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int scrollBarX() {
        return getRight() - 6;
    }

    private void layOut() {
        for (int i = 0; i < children.size(); i++) {
            E entry = children.get(i);
            entry.x = getX() + width / 2 - getRowWidth() / 2;
            entry.y = getY() + 4 + i * itemHeight;
            entry.width = getRowWidth();
            entry.height = itemHeight;
        }
    }

    protected E getEntryAtPosition(double mouseX, double mouseY) {
        layOut();
        if (!isMouseOver(mouseX, mouseY)) return null;
        return children.stream().filter(entry -> entry.isMouseOver(mouseX, mouseY)).findFirst().orElse(null);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        layOut();
        for (int i = 0; i < children.size(); i++) {
            E entry = children.get(i);
            if (entry.y >= getY() + height) break;
            graphics.record("row " + i + " at " + entry.x + "," + entry.y + " size " + entry.width + "x" + entry.height);
            entry.extractContent(graphics, mouseX, mouseY, entry.isMouseOver(mouseX, mouseY), partialTick);
        }
    }

    @Override
    protected String describe() {
        return "list";
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        E entry = getEntryAtPosition(event.x(), event.y());
        if (entry == null || !entry.mouseClicked(event, doubled)) return false;
        if (focusedEntry != null && focusedEntry != entry) focusedEntry.setFocused(false);
        focusedEntry = entry;
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        return focusedEntry != null && focusedEntry.keyPressed(key);
    }

    @Override
    public boolean charTyped(char c) {
        return focusedEntry != null && focusedEntry.charTyped(c);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        if (!focused && focusedEntry != null) focusedEntry.setFocused(false);
    }

    /**
     * Empty here, so nothing is narrated; Minecraft adds the entry's position in the list, such as
     * 2 of 5, to the narration.
     */
    protected void narrateListElementPosition(NarrationElementOutput output, E entry) {
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        int x;
        int y;
        int width;
        int height;

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
