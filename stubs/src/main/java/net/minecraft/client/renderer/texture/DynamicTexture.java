// Stand-in for Minecraft 1.12.2's DynamicTexture: a texture made in memory from pixels.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture implements ITextureObject {
    private final int[] pixels;
    public final int field_94233_j, field_94234_k;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, field_94233_j, field_94234_k, pixels, 0, field_94233_j);
    }

    public DynamicTexture(int width, int height) {
        this.field_94233_j = width;
        this.field_94234_k = height;
        this.pixels = new int[width * height];
    }

    public int[] func_110565_c() {
        return pixels;
    }

    /** Would upload the pixels to the graphics card; the stand-in keeps them in memory. */
    public void func_110564_a() {
    }
}
