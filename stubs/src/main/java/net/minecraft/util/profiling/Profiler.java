// Stand-in for Minecraft 1.21's Profiler: hands out the game's one profiler.
package net.minecraft.util.profiling;

public final class Profiler {
    private static final ProfilerFiller PROFILER = new ProfilerFiller();

    public static ProfilerFiller get() {
        return PROFILER;
    }
}
