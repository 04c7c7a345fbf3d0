// Stand-in for current Minecraft's EditBox: a focused box takes typed text at its cursor (Backspace, Delete, Left, Right, Home, End) and tells its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int cursor;
    private Consumer<String> responder;
    private boolean canLoseFocus = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setValue(String value) {
        // No length limit or filter here; Minecraft's box cuts the value to its maximum length (32
        // unless changed) and ignores values its filter rejects.
        this.value = value;
        this.cursor = value.length();
        if (responder != null) responder.accept(value);
    }

    public String getValue() {
        return value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void moveCursorToStart(boolean select) {
        cursor = 0;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    @Override
    public void setFocused(boolean focused) {
        if (focused || canLoseFocus) super.setFocused(focused);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubled) {
        cursor = value.length();
    }

    @Override
    public boolean charTyped(char c) {
        if (!isFocused()) return false;
        // Any character goes in here; Minecraft's box takes only allowed chat characters, up to
        // its maximum length.
        edit(value.substring(0, cursor) + c + value.substring(cursor), cursor + 1);
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        if (!isFocused()) return false;
        switch (key) {
            case 259 -> { if (cursor > 0) edit(value.substring(0, cursor - 1) + value.substring(cursor), cursor - 1); }
            case 261 -> { if (cursor < value.length()) edit(value.substring(0, cursor) + value.substring(cursor + 1), cursor); }
            case 262 -> cursor = Math.min(cursor + 1, value.length());
            case 263 -> cursor = Math.max(cursor - 1, 0);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    private void edit(String text, int newCursor) {
        setValue(text);
        cursor = newCursor;
    }

    @Override
    protected String describe() {
        return "text field \"" + value + "\"";
    }
}
