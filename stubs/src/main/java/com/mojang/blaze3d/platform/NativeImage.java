// Stand-in for Minecraft's NativeImage: a decoded image's size.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage {
    public final int width;
    public final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps only the size, unlike Minecraft's NativeImage, which holds the pixels and must be
     * closed.
     */
    public static NativeImage read(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not an image");
        return new NativeImage(image.getWidth(), image.getHeight());
    }
}
