// Stand-in for Minecraft 1.12.2's GuiListExtended: a GuiSlot whose rows are entries that draw themselves and take
// presses and releases at row-relative positions.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public abstract class GuiListExtended extends GuiSlot {

    public GuiListExtended(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        super(mc, width, height, top, bottom, slotHeight);
    }

    public abstract IGuiListEntry func_148180_b(int index);

    @Override
    protected void func_192637_a(int slotIndex, int x, int y, int height, int mouseX, int mouseY, float partialTicks) {
        func_148180_b(slotIndex).func_192634_a(slotIndex, x, y, func_148139_c(), height, mouseX, mouseY, func_148124_c(mouseX, mouseY) == slotIndex, partialTicks);
    }

    @Override
    protected void func_192639_a(int slotIndex, int x, int y, float partialTicks) {
        func_148180_b(slotIndex).func_192633_a(slotIndex, x, y, partialTicks);
    }

    /** Hands a press to the entry under the mouse; true when the entry took it. */
    public boolean func_148179_a(int mouseX, int mouseY, int mouseButton) {
        int index = func_148124_c(mouseX, mouseY);
        // Unlike the game's, a taken press does not switch the list off until the release.
        return index >= 0 && func_148180_b(index).func_148278_a(index, mouseX, mouseY, mouseButton, mouseX - rowLeft(), mouseY - rowTop(index));
    }

    /** Tells every entry of the release. */
    public boolean func_148181_b(int mouseX, int mouseY, int mouseButton) {
        for (int i = 0; i < func_148127_b(); i++) {
            func_148180_b(i).func_148277_b(i, mouseX, mouseY, mouseButton, mouseX - rowLeft(), mouseY - rowTop(i));
        }
        return false;
    }

    public interface IGuiListEntry {
        void func_192633_a(int slotIndex, int x, int y, float partialTicks);

        void func_192634_a(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks);

        boolean func_148278_a(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY);

        void func_148277_b(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY);
    }
}
