package com.pelleno.mods.bhmenu.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.opengl.GL11;

/**
 * Small GL helpers for the scrolling lists.
 */
public class RenderUtil {

    /**
     * Clips drawing to a rectangle given in GUI coordinates. GL counts window pixels from the
     * bottom, so the rectangle is scaled by the GUI scale and flipped.
     */
    public static void beginScissor(int x, int y, int width, int height) {
        Minecraft mc = Minecraft.func_71410_x();
        // Integer division rounds down: 960 over 480 gives 2, and 1000 over 480 also gives 2.
        int scale = mc.displayHeight / mc.field_71462_r.field_146295_m;
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // E.g. scale 2, y 10, height 50 and display height 960 give a bottom edge at 960 - 120 =
        // 840.
        GL11.glScissor(x * scale, mc.displayHeight - (y + height) * scale, width * scale, height * scale);
    }

    /**
     * Clipping does not nest; this ends it whatever rectangle was set.
     */
    public static void endScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * Resets the tint to opaque white, so earlier colour calls do not tint what follows.
     */
    public static void resetColor() {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
