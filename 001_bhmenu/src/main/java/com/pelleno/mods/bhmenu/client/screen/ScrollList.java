package com.pelleno.mods.bhmenu.client.screen;

import com.pelleno.mods.bhmenu.client.render.RenderUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

import org.lwjgl.input.Mouse;

/**
 * A scrollable list of {@link Entry} rows with viewport clamping,
 * background drawing, input forwarding, and a right-side scrollbar/thumb.
 *
 * <p>Generic over entry type {@code E} so callers still get statically-typed
 * rows via {@link #children()}.</p>
 */
public abstract class ScrollList<E extends ScrollList.Entry> extends Gui {
    protected final Minecraft mc;
    public int left, top, right, bottom;
    protected final int slotHeight;
    protected final List<E> entries = new ArrayList<>();
    protected float scrollAmount;
    protected E selected;
    /** When false {@link #draw} skips the highlight fill for the selected row. */
    protected boolean renderSelection = true;
    private boolean scrolling;


    public ScrollList(Minecraft mc, int left, int top, int right, int bottom, int slotHeight) {
        this.mc = mc;
        this.slotHeight = slotHeight;
        setBounds(left, top, right, bottom);
    }


    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        clampScroll();
    }


    public int getWidth() {
        return this.right - this.left;
    }


    public int getHeight() {
        return this.bottom - this.top;
    }


    /**
     * Rows leave 20px for margins and the scrollbar and never exceed 260px; a 300px list gives
     * 260, a 200px list gives 180.
     */
    public int getRowWidth() {
        return Math.min(this.getWidth() - 20, 260);
    }


    /**
     * Centres the row band in the list; with width 300 and row width 260 it starts 20px in.
     */
    public int getRowLeft() {
        return this.left + (this.getWidth() - this.getRowWidth()) / 2;
    }


    protected int getScrollbarX() {
        return this.right - 6;
    }


    /** Total pixel height of all content (entry rows + a small bottom margin). */
    protected int getContentHeight() {
        // Empty list still reports 4, so scrolling stays disabled.
        return this.entries.size() * this.slotHeight + 4;
    }


    public int getMaxScroll() {
        // Viewport loses 4px of top padding; e.g. 10 rows of 24 plus 4 is 244, in a 200px box
        // gives max scroll 48. Never negative.
        return Math.max(0, this.getContentHeight() - (this.getHeight() - 4));
    }


    public float getScrollAmount() {
        return this.scrollAmount;
    }


    public void setScrollAmount(float scrollAmount) {
        this.scrollAmount = scrollAmount;
        this.clampScroll();
    }


    /**
     * Keeps scroll within 0..max scroll; called after any change to bounds, entries or amount.
     */
    protected void clampScroll() {
        this.scrollAmount = Math.max(0.0F, Math.min(this.scrollAmount, this.getMaxScroll()));
    }


    /** Pixel y of row {@code index} including the 4px top padding and current scroll offset. */
    protected int getRowTop(int index) {
        return this.top + 4 - (int)this.scrollAmount + index * this.slotHeight;
    }


    public List<E> children() {
        return this.entries;
    }


    public E getSelected() {
        return this.selected;
    }


    public void setSelected(E entry) {
        this.selected = entry;
    }


    public boolean isMouseOver(int x, int y) {
        return x >= this.left && x < this.right && y >= this.top && y < this.bottom;
    }


    /** Index of the row under {@code (x, y)}, or -1 if none. */
    public int getIndexAt(int x, int y) {
        int rl = this.getRowLeft();
        // Clicks in the side margins or on the scrollbar column beyond the row band hit no row.
        if (!this.isMouseOver(x, y) || x < rl || x > rl + this.getRowWidth()) return -1;
        int rel = y - this.top - 4 + (int)this.scrollAmount;
        // Covers the 4px top padding above the first row.
        if (rel < 0) return -1;
        int idx = rel / this.slotHeight;
        return idx < this.entries.size() ? idx : -1;
    }


    /** The entry under {@code (x, y)}, or null. */
    public E getEntryAt(int x, int y) {
        int idx = this.getIndexAt(x, y);
        return idx < 0 ? null : this.entries.get(idx);
    }


    /**
     * Clamps first because entries may have been removed since the last frame, shrinking the max
     * scroll.
     */
    public void draw(int mouseX, int mouseY, float partialTicks) {
        this.clampScroll();
        int rowLeft = this.getRowLeft();
        int rowWidth = this.getRowWidth();
        int entryHeight = this.slotHeight - 4;

        // Every entry gets its geometry, even off-screen ones, so click hit-tests use the same
        // positions as this frame.
        for (int i = 0; i < this.entries.size(); ++i) {
            this.entries.get(i).layout(rowLeft, this.getRowTop(i), rowWidth, entryHeight);
        }

        drawRect(this.left, this.top, this.right, this.bottom, -1879048192);
        int hoverIndex = this.getIndexAt(mouseX, mouseY);

        RenderUtil.beginScissor(this.left, this.top, this.getWidth(), this.getHeight());

        for (int i = 0; i < this.entries.size(); ++i) {
            int ly = this.getRowTop(i);
            // Skips rows wholly outside the viewport; partly visible rows are drawn and trimmed by
            // the scissor.
            if (ly + this.slotHeight < this.top || ly > this.bottom) continue;

            E e = this.entries.get(i);
            boolean isSelected = e == this.selected;

            // Grey outer frame then a black inner fill, giving a 1px border 2px outside the row.
            if (isSelected && this.renderSelection) {
                drawRect(rowLeft - 2, ly - 2, rowLeft + rowWidth + 2, ly + entryHeight + 2, -8355712);
                drawRect(rowLeft - 1, ly - 1, rowLeft + rowWidth + 1, ly + entryHeight + 1, -16777216);
            }

            RenderUtil.resetColor();
            e.drawEntry(i, rowLeft, ly, rowWidth, entryHeight, mouseX, mouseY, i == hoverIndex, isSelected);
        }

        RenderUtil.endScissor();

        int maxScroll = this.getMaxScroll();
        if (maxScroll > 0) {
            int sx = this.getScrollbarX();
            int boxHeight = this.getHeight();
            // Thumb length is proportional to the visible share of content, at least 32px and at
            // most box height minus 8.
            int thumbHeight = Math.max(32, Math.min(boxHeight - 8, boxHeight * boxHeight / this.getContentHeight()));
            // Maps scroll 0..max onto thumb positions top..bottom-thumbHeight.
            int thumbTop = (int)this.scrollAmount * (boxHeight - thumbHeight) / maxScroll + this.top;
            drawRect(sx, this.top, sx + 6, this.bottom, -16777216);
            drawRect(sx, thumbTop, sx + 6, thumbTop + thumbHeight, -8355712);
            drawRect(sx, thumbTop, sx + 5, thumbTop + thumbHeight - 1, -4144960);
        }

        RenderUtil.resetColor();
    }

    // ──────────────────── input ───────────────────────────────────────────

    /** Called when a click lands on a row not consumed by the row itself. Default: select it. */
    protected void onEntryClicked(E entry, int index, int button) {
        this.setSelected(entry);
    }


    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (!this.isMouseOver(mouseX, mouseY)) return false;

        int sx = this.getScrollbarX();
        // A left click on the 6px scrollbar column starts a thumb drag, only when there is
        // something to scroll.
        if (button == 0 && this.getMaxScroll() > 0 && mouseX >= sx && mouseX < sx + 6) {
            this.scrolling = true;
            return true;
        }

        int index = this.getIndexAt(mouseX, mouseY);
        // Clicks inside the list but on no row are not consumed.
        if (index < 0) return false;

        E entry = this.entries.get(index);
        int rowTop = this.getRowTop(index);
        boolean consumed = entry.mouseClicked(index, mouseX, mouseY, button,
                mouseX - this.getRowLeft(), mouseY - rowTop);
        if (!consumed) {
            this.onEntryClicked(entry, index, button);
        }
        // Any click on a row is consumed, whether the row or the list handled it.
        return true;
    }


    /**
     * Every entry is told, not just the clicked one, so drags started elsewhere can end.
     */
    public void mouseReleased(int mouseX, int mouseY, int button) {
        this.scrolling = false;
        for (E entry : this.entries) {
            entry.mouseReleased(mouseX, mouseY, button);
        }
    }


    public void mouseDragged(int mouseX, int mouseY) {
        if (!this.scrolling) return;
        int boxHeight = this.getHeight();
        // Max(1, ...) guards the division; the thumb size matches the one drawn.
        int thumbHeight = Math.max(32, Math.min(boxHeight - 8, boxHeight * boxHeight / Math.max(1, this.getContentHeight())));
        // Centres the thumb on the cursor; the result is clamped by setScrollAmount.
        float ratio = (mouseY - this.top - thumbHeight / 2.0F) / Math.max(1, boxHeight - thumbHeight);
        this.setScrollAmount(ratio * this.getMaxScroll());
    }


    public boolean mouseScrolled(int mouseX, int mouseY, int wheelDelta) {
        if (wheelDelta == 0 || !this.isMouseOver(mouseX, mouseY)) return false;
        // Each notch moves half a row whatever the wheel's magnitude; only the sign is used.
        this.setScrollAmount(this.scrollAmount - Math.signum(wheelDelta) * this.slotHeight / 2.0F);
        return true;
    }


    /** Forwards wheel events from the raw LWJGL mouse feed, converting
     *  Mouse's bottom-up display coordinates into the GUI's top-down space. */
    public void handleMouseInput(int screenWidth, int screenHeight) {
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            int mouseX = Mouse.getEventX() * screenWidth / this.mc.displayWidth;
            int mouseY = screenHeight - Mouse.getEventY() * screenHeight / this.mc.displayHeight - 1;
            this.mouseScrolled(mouseX, mouseY, wheel);
        }
    }


    /** Forward to every entry; returns true if any of them handled the key. */
    public boolean keyTyped(char typedChar, int keyCode) {
        boolean handled = false;
        for (E entry : this.entries) {
            // Non-short-circuit OR so every entry sees the key even after one consumes it.
            handled |= entry.keyTyped(typedChar, keyCode);
        }
        return handled;
    }


    public void tick() {
        for (E entry : this.entries) {
            entry.tick();
        }
    }


    public interface Entry {
        /**
         * Draw pass. {@code selected} is this list's own selection state.
         * The caller has already scissor-clipped to the list's viewport.
         */
        void drawEntry(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovered, boolean selected);


        /**
         * Called once per {@link #draw(int, int, float)} pass before any
         * row renders, with the entry's geometry. Entries that hit-test
         * during mouse events (e.g. radio buttons, checkboxes) can cache
         * these values so their next {@link #mouseClicked} can run without
         * threading coordinates through the click chain.
         */
        default void layout(int x, int y, int width, int height) {
        }


        /**
         * Return {@code true} to consume the click and suppress the parent list's selection.
         * {@code localX}/{@code localY} are relative to the entry's top-left.
         */
        default boolean mouseClicked(int index, int mouseX, int mouseY, int button, int localX, int localY) {
            return false;
        }


        /** Notified after the parent list resets its scrollbar drag. */
        default void mouseReleased(int mouseX, int mouseY, int button) {
        }


        /** Receive typed characters. Return true if consumed. */
        default boolean keyTyped(char typedChar, int keyCode) {
            return false;
        }


        /** Per-tick hook. */
        default void tick() {
        }
    }

}
