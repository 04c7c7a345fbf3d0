// Stand-in for a Forge 1.16.5-1.20 dedicated server (not a host class): creates the @Mod classes that the mod's
// META-INF/mods.toml names, registers its FORGE-bus @Mod.EventBusSubscriber classes of the dedicated server, posts each
// world's tick events (in both the 1.16-1.18 and the 1.19+ form) and, at the end, the server-stopping events.
package standin.forge;

import java.util.Arrays;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import standin.StandinServer;

public class ForgeServer {
    public static void main(String[] args) throws Exception {
        StandinServer run = new StandinServer(args);
        EventBus bus = new EventBus(SubscribeEvent.class);
        run.mod.createMods("META-INF/mods.toml", Mod.class, Mod::value);
        for (Class<?> type : run.mod.scan(Mod.EventBusSubscriber.class)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            OnlyIn only = type.getAnnotation(OnlyIn.class);
            // The stand-in has no mod bus: nothing the mods post there.
            if (subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE && Arrays.asList(subscriber.value()).contains(Dist.DEDICATED_SERVER)
                    && (only == null || only.value() == Dist.DEDICATED_SERVER)) {
                bus.register(type);
            }
        }
        run.loop(() -> {
            for (ServerLevel level : run.server.getAllLevels()) {
                for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                    // Both event forms go out for each phase at once. Forge posts only its own
                    // form, START before the level's tick and END after it.
                    bus.post(new TickEvent.WorldTickEvent(phase, level));
                    bus.post(new TickEvent.LevelTickEvent(phase, level));
                }
            }
        });
        bus.post(new ServerStoppingEvent());
        bus.post(new FMLServerStoppingEvent());
    }
}
