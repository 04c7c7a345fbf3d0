// Stand-in for Forge's ModConfigEvent: posted on the mod's bus group when a config file is loaded and reloaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Carries no getConfig(), unlike Forge's event.
 */
public class ModConfigEvent {
    public static class Loading extends ModConfigEvent {
        public static EventBus<Loading> getBus(BusGroup group) {
            return group.bus(Loading.class);
        }
    }

    public static class Reloading extends ModConfigEvent {
        public static EventBus<Reloading> getBus(BusGroup group) {
            return group.bus(Reloading.class);
        }
    }
}
