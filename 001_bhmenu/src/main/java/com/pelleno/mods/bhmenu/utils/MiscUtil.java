/*
 * Forces the top byte of a packed int color to 0xFF.
 */
package com.pelleno.mods.bhmenu.utils;

public class MiscUtil {

    public static int opaque(int color) {
        return color | 0xFF000000;
    }
}
