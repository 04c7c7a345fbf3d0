// Stand-in for Minecraft 1.12.2's GuiSlot: a scrolling list of fixed-height rows that lays them out, draws the
// visible ones (recorded as rows), hit-tests the mouse and keeps the selected row.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import standin.client.Drawn;

public abstract class GuiSlot {
    public final Minecraft field_148161_k;
    /** width, height, top, bottom, right, left */
    public int field_148155_a, field_148158_l, field_148153_b, field_148154_c, field_148151_d, field_148152_e;
    public final int field_148149_f;
    public int field_148168_r = -1;
    public float field_148169_q;

    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.field_148161_k = mc;
        this.field_148149_f = slotHeight;
        func_148122_a(width, height, top, bottom);
    }

    public void func_148122_a(int width, int height, int top, int bottom) {
        this.field_148155_a = width;
        this.field_148158_l = height;
        this.field_148153_b = top;
        this.field_148154_c = bottom;
        this.field_148152_e = 0;
        this.field_148151_d = width;
    }

    protected abstract int func_148127_b();

    protected abstract void func_192637_a(int slotIndex, int x, int y, int height, int mouseX, int mouseY, float partialTicks);

    protected void func_192639_a(int slotIndex, int x, int y, float partialTicks) {
    }

    protected boolean func_148131_a(int slotIndex) {
        return slotIndex == field_148168_r;
    }

    public int func_148139_c() {
        return 220;
    }

    protected int func_148137_d() {
        return field_148155_a / 2 + 124;
    }

    public int func_148135_f() {
        return Math.max(0, func_148127_b() * field_148149_f - (field_148154_c - field_148153_b - 4));
    }

    protected int rowLeft() {
        return field_148152_e + field_148155_a / 2 - func_148139_c() / 2 + 2;
    }

    protected int rowTop(int slotIndex) {
        return field_148153_b + 4 - (int) field_148169_q + slotIndex * field_148149_f;
    }

    /** The row under the point, or -1 outside the rows, the list or left of the scroll bar. */
    public int func_148124_c(int x, int y) {
        int left = field_148152_e + field_148155_a / 2 - func_148139_c() / 2;
        int offset = y - field_148153_b + (int) field_148169_q - 4;
        int index = offset / field_148149_f;
        boolean inside = x < func_148137_d() && x >= left && x <= left + func_148139_c() && y >= field_148153_b && y <= field_148154_c;
        return inside && offset >= 0 && index < func_148127_b() ? index : -1;
    }

    public void func_148128_a(int mouseX, int mouseY, float partialTicks) {
        field_148169_q = Math.max(0, Math.min(field_148169_q, func_148135_f()));
        int x = rowLeft();
        for (int i = 0; i < func_148127_b(); i++) {
            int y = rowTop(i), height = field_148149_f - 4;
            if (y > field_148154_c || y + height < field_148153_b) {
                func_192639_a(i, x, y, partialTicks);
                continue;
            }
            Drawn.row(i, x, y, func_148139_c(), height, func_148131_a(i));
            func_192637_a(i, x, y, height, mouseX, mouseY, partialTicks);
            Drawn.endRow();
        }
    }

    /** A left press on a row selects it; the wheel scrolls half a row a notch while the mouse is over the list. */
    public void func_178039_p() {
        Minecraft mc = field_148161_k;
        if (mc.eventDown && mc.eventButton == 0) {
            int index = func_148124_c(mc.eventX, mc.eventY);
            // Minecraft's GuiSlot also calls elementClicked with a double-click flag and lets the
            // scroll bar be dragged; this stub only records the selected row.
            if (index >= 0) field_148168_r = index;
        }
        if (mc.eventWheel != 0 && mc.eventX >= field_148152_e && mc.eventX <= field_148151_d && mc.eventY >= field_148153_b && mc.eventY <= field_148154_c) {
            field_148169_q = Math.max(0, Math.min(field_148169_q - Integer.signum(mc.eventWheel) * field_148149_f / 2f, func_148135_f()));
        }
    }
}
