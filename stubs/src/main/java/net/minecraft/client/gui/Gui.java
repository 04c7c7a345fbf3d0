// Stand-in for Minecraft 1.12.2's Gui: drawing helpers; textures and text are recorded (standin.client.Drawn), not painted.
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;
import standin.client.Drawn;

public class Gui {
    public static final ResourceLocation field_110324_m = new ResourceLocation("textures/gui/icons.png");

    /** A filled rectangle: colour only, nothing worth recording. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    public static void drawRect(int left, int top, int right, int bottom, int color) {
        func_73734_a(left, top, right, bottom, color);
    }

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
        Drawn.image(x, y, u, v, width, height);
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float texWidth, float texHeight) {
        Drawn.image(x, y, (int) u, (int) v, width, height);
    }

    /**
     * Ignores uWidth, vHeight and the texture size; 1.12.2 stretches the uWidth by vHeight region
     * of the texture to fill width by height.
     */
    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float texWidth, float texHeight) {
        Drawn.image(x, y, (int) u, (int) v, width, height);
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175065_a(text, x - font.func_78256_a(text) / 2, y, color, true);
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_175065_a(text, x, y, color, true);
    }
}
