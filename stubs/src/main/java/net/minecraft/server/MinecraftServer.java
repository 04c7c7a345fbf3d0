// Stand-in for Minecraft's MinecraftServer (1.6.4 to 1.21): its worlds, recorded tick times and profiler, under the
// SRG and Mojang names the mods use. The stand-in launchers give it its worlds and its tick time.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.WorldServer;
import net.minecraft.world.server.ServerWorld;

public class MinecraftServer {
    private static MinecraftServer instance;

    private final List<ServerLevel> levels = new ArrayList<>();
    /** The profiler (1.6.4/1.12.2 {@code profiler}). */
    public final ProfilerFiller field_71304_b = Profiler.get();
    /** Each tick's time in nanoseconds, the last 100 ticks (1.6.4/1.12.2/1.16 {@code tickTimeArray}). */
    public final long[] field_71311_j = new long[100];
    /** The same array under its 1.18 name ({@code tickTimes}). */
    public final long[] f_129748_ = field_71311_j;
    /** Ticks begun so far, the tick time array's index ({@code tickCounter}/{@code tickCount}); the launchers count it. */
    public int ticks;
    /** The worlds (1.6.4/1.12.2 {@code worlds}). */
    public final WorldServer[] field_71305_c;

    /** Worlds given as {entities, loaded chunks}; every recorded tick took {@code tickNanos}. */
    public MinecraftServer(long tickNanos, List<int[]> worlds) {
        instance = this;
        // Every slot starts at tickNanos; the game's array starts at zero and fills one slot per
        // tick.
        Arrays.fill(field_71311_j, tickNanos);
        for (int[] world : worlds) {
            levels.add(new ServerLevel(this, world[0], world[1]));
        }
        field_71305_c = levels.toArray(new WorldServer[0]);
    }

    /** The running server (1.6.4 {@code getServer}). */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public Iterable<ServerLevel> m_129785_() {
        return getAllLevels();
    }

    /** 1.16's {@code getWorlds}. */
    public Iterable<? extends ServerWorld> func_212370_w() {
        return getAllLevels();
    }

    /** 1.6.4 to 1.16's {@code getTickCounter}. */
    public int func_71259_af() {
        return ticks;
    }

    /** 1.18's {@code getTickCount}. */
    public int m_129921_() {
        return ticks;
    }

    public int getTickCount() {
        return ticks;
    }

    public long[] getTickTimesNanos() {
        return f_129748_;
    }

    /** 1.16's {@code getProfiler}. */
    public ProfilerFiller func_213185_aS() {
        return field_71304_b;
    }

    /** 1.18's {@code getProfiler}. */
    public ProfilerFiller m_129905_() {
        return field_71304_b;
    }
}
