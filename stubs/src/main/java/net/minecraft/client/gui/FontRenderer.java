// Stand-in for Minecraft 1.12.2's FontRenderer: 6-pixel-wide characters, 9-pixel lines; drawn text is recorded.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import standin.client.Drawn;

public class FontRenderer {
    public int field_78288_b = 9;

    /** Width in pixels, formatting codes (section sign and one character) taking none. */
    public int func_78256_a(String text) {
        return text == null ? 0 : 6 * text.replaceAll("\u00a7.", "").length();
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175065_a(text, x, y, color, false);
    }

    public int func_175065_a(String text, float x, float y, int color, boolean shadow) {
        Drawn.text(text, x, y);
        return (int) x + func_78256_a(text);
    }

    /** Splits at line breaks, then wraps words so that each line fits the width. */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            // A word wider than the width stays whole here; the game's splits it across lines.
            for (String word : paragraph.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && func_78256_a(next) > width) {
                    lines.add(line);
                    next = word;
                }
                line = next;
            }
            lines.add(line);
        }
        return lines;
    }
}
