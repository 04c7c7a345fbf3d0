// Stand-in for Minecraft 1.12.2's GlStateManager: the GL state calls the code makes; the stand-in paints nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    /**
     * All bodies are empty, so unlike the game no OpenGL state is set or cached.
     */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179124_c(float red, float green, float blue) {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179126_j() {
    }

    public static void func_179097_i() {
    }

    public static void func_187428_a(SourceFactor srcColor, DestFactor dstColor, SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void func_187401_a(SourceFactor src, DestFactor dst) {
    }

    public enum SourceFactor {
        ONE, SRC_ALPHA
    }

    public enum DestFactor {
        ZERO, ONE_MINUS_SRC_ALPHA
    }
}
