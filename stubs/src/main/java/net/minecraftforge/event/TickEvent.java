// Stand-in for Forge 1.16-1.20's tick events: a world's tick (WorldTickEvent up to 1.18, LevelTickEvent from 1.19),
// posted before (START) and after (END) it runs.
package net.minecraftforge.event;

import net.minecraft.world.World;

/**
 * Only the phase is kept here; Forge's tick events also carry the type and side.
 */
public class TickEvent {
    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class WorldTickEvent extends TickEvent {
        public final World world;

        public WorldTickEvent(Phase phase, World world) {
            super(phase);
            this.world = world;
        }
    }

    public static class LevelTickEvent extends TickEvent {
        public final World level;

        public LevelTickEvent(Phase phase, World level) {
            super(phase);
            this.level = level;
        }
    }
}
