// Stand-in for a NeoForge 1.21 dedicated server (not a host class): creates the @Mod classes that the mod's
// META-INF/neoforge.mods.toml names, registers its @EventBusSubscriber classes of the dedicated server on a real
// NeoForge event bus, posts ServerTickEvent.Post after each tick and ServerStoppingEvent at the end.
package standin.neoforge;

import java.util.Arrays;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import standin.StandinServer;

public class NeoForgeServer {
    public static void main(String[] args) throws Exception {
        StandinServer run = new StandinServer(args);
        IEventBus bus = BusBuilder.builder().build();
        run.mod.createMods("META-INF/neoforge.mods.toml", Mod.class, Mod::value);
        for (Class<?> type : run.mod.scan(EventBusSubscriber.class)) {
            if (Arrays.asList(type.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.DEDICATED_SERVER)) {
                bus.register(type);
            }
        }
        // Only Post goes out; NeoForge also posts ServerTickEvent.Pre before each tick.
        run.loop(() -> bus.post(new ServerTickEvent.Post(run.server)));
        bus.post(new ServerStoppingEvent());
    }
}
