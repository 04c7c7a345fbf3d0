// Stand-in for Minecraft 1.12.2's StringUtils: the null-or-empty check.
package net.minecraft.util;

public class StringUtils {
    public static boolean func_151246_b(String text) {
        return text == null || text.isEmpty();
    }
}
