// Stand-in for NeoForge's ModConfigEvent: posted on the mod's event bus when a config file is loaded and reloaded.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

/**
 * Carries no getConfig(), unlike NeoForge's.
 */
public class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
