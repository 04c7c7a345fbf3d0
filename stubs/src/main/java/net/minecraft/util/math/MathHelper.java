// Stand-in for Minecraft 1.12.2's MathHelper: clamping an int.
package net.minecraft.util.math;

public class MathHelper {
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
