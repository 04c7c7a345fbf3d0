// Stand-in launcher helper: the record of one drawn frame (texts, images, buttons, text fields, list rows,
// tooltips) that the stand-in game's drawing calls write instead of painting pixels.
package standin.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

public final class Drawn {
    public static final List<String> LINES = new ArrayList<>();
    /** The buttons drawn in the frame, screen buttons and those inside list rows. */
    public static final List<GuiButton> BUTTONS = new ArrayList<>();
    /** The texture bound last, named on the images drawn with it. */
    public static String texture = "";
    private static String indent = "";

    private Drawn() {
    }

    public static void begin() {
        LINES.clear();
        BUTTONS.clear();
        indent = "";
    }

    public static void text(String text, float x, float y) {
        LINES.add(indent + "text " + quote(text) + " " + (int) x + "," + (int) y);
    }

    public static void image(int x, int y, int u, int v, int width, int height) {
        LINES.add(indent + "image " + texture + " " + u + "," + v + " " + bounds(x, y, width, height));
    }

    public static void button(GuiButton button) {
        BUTTONS.add(button);
        LINES.add(indent + describe(button));
    }

    public static String describe(GuiButton b) {
        return "button " + quote(b.field_146126_j) + (b.field_146124_l ? " enabled " : " disabled ") + bounds(b.field_146128_h, b.field_146129_i, b.field_146120_f, b.field_146121_g);
    }

    public static void field(GuiTextField field, String text, boolean focused) {
        LINES.add(indent + "field " + quote(text) + " " + bounds(field.field_146209_f, field.field_146210_g, field.field_146218_h, field.field_146219_i) + (focused ? " focused" : ""));
    }

    public static void tooltip(List<String> lines) {
        LINES.add(indent + "tooltip " + quote(String.join("|", lines)));
    }

    public static void row(int index, int x, int y, int width, int height, boolean selected) {
        LINES.add(indent + "row " + index + " " + bounds(x, y, width, height) + (selected ? " selected" : ""));
        indent += "  ";
    }

    public static void endRow() {
        indent = indent.substring(2);
    }

    private static String bounds(int x, int y, int width, int height) {
        return x + "," + y + " " + width + "x" + height;
    }

    private static String quote(String text) {
        return "\"" + text + "\"";
    }
}
