// Stand-in for Minecraft's DynamicTexture (1.12.2 and current constructors in one): a texture made in memory from
// pixels, or a labelled image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.util.function.Supplier;

public class DynamicTexture implements ITextureObject {
    private final int[] pixels;
    public final int field_94233_j, field_94234_k;
    public final Supplier<String> label;
    public final NativeImage image;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, field_94233_j, field_94234_k, pixels, 0, field_94233_j);
    }

    public DynamicTexture(int width, int height) {
        this.field_94233_j = width;
        this.field_94234_k = height;
        this.pixels = new int[width * height];
        this.label = null;
        this.image = null;
    }

    public DynamicTexture(Supplier<String> label, NativeImage image) {
        // Zero size here; the game's texture takes its size from the image.
        this.field_94233_j = 0;
        this.field_94234_k = 0;
        this.pixels = new int[0];
        this.label = label;
        this.image = image;
    }

    public int[] func_110565_c() {
        return pixels;
    }

    /** Would upload the pixels to the graphics card; the stand-in keeps them in memory. */
    public void func_110564_a() {
    }
}
