// Stand-in for Minecraft 1.12.2's GuiTextField: one line of editable text with a cursor; a click focuses it,
// keys edit it while focused, and each typed change is told to its responder (setting the text is not).
package net.minecraft.client.gui;

import standin.client.Drawn;

public class GuiTextField extends Gui {
    private final int id;
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String text = "";
    private int cursor, cursorCounter;
    private boolean focused;
    private GuiPageButtonList.GuiResponder responder;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.id = id;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public String func_146179_b() {
        return text;
    }

    /** Replaces the text (up to 32 characters) and puts the cursor at its end, without telling the responder. */
    public void func_146180_a(String newText) {
        text = newText.length() > 32 ? newText.substring(0, 32) : newText;
        cursor = text.length();
    }

    public void func_175207_a(GuiPageButtonList.GuiResponder responder) {
        this.responder = responder;
    }

    public void func_146196_d() {
        cursor = 0;
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public int func_146200_o() {
        return field_146218_h - 8;
    }

    public void func_146178_a() {
        cursorCounter++;
    }

    public void func_146194_f() {
        Drawn.field(this, text, focused);
    }

    /** Focuses the field when the click is inside it and unfocuses it otherwise; true when inside. */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        // Unlike Minecraft's field, the button is ignored and the cursor stays put; the real one
        // moves it to the clicked character on a left click.
        focused = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        return focused;
    }

    /** Edits the text while focused: backspace, delete, arrows, home, end, and printable characters. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) return false;
        // There is no selection, clipboard or Ctrl word editing here, unlike Minecraft's field.
        switch (keyCode) {
            case 14:
                if (cursor > 0) edit(text.substring(0, cursor - 1) + text.substring(cursor), cursor - 1);
                return true;
            case 211:
                if (cursor < text.length()) edit(text.substring(0, cursor) + text.substring(cursor + 1), cursor);
                return true;
            case 203:
                cursor = Math.max(0, cursor - 1);
                return true;
            case 205:
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            case 199:
                cursor = 0;
                return true;
            case 207:
                cursor = text.length();
                return true;
            default:
                if (typedChar < ' ' || typedChar == 127 || typedChar == '\u00a7') return false;
                if (text.length() < 32) edit(text.substring(0, cursor) + typedChar + text.substring(cursor), cursor + 1);
                return true;
        }
    }

    private void edit(String newText, int newCursor) {
        text = newText;
        cursor = newCursor;
        changed();
    }

    private void changed() {
        if (responder != null) responder.func_175319_a(id, text);
    }
}
