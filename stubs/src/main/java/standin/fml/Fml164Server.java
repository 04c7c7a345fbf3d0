// Stand-in for an FML 1.6.4 dedicated server (not a host class): creates the mod's @Mod classes, fires the
// pre-initialization event at their @Mod.EventHandler methods, calls the server tick handlers each tick, and fires the
// server-stopping event at the end.
package standin.fml;

import java.util.EnumSet;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import standin.ModFile;
import standin.StandinServer;

public class Fml164Server {
    public static void main(String[] args) throws Exception {
        StandinServer run = new StandinServer(args);
        EventBus lifecycle = new EventBus(Mod.EventHandler.class);
        for (Class<?> type : run.mod.scan(Mod.class)) {
            lifecycle.register(ModFile.create(type));
            lifecycle.register(type);
        }
        lifecycle.post(new FMLPreInitializationEvent());
        EnumSet<TickType> server = EnumSet.of(TickType.SERVER);
        run.loop(() -> {
            for (ITickHandler handler : TickRegistry.handlers(Side.SERVER)) {
                if (handler.ticks().contains(TickType.SERVER)) {
                    handler.tickStart(server);
                }
            }
            for (ITickHandler handler : TickRegistry.handlers(Side.SERVER)) {
                if (handler.ticks().contains(TickType.SERVER)) {
                    handler.tickEnd(server);
                }
            }
        });
        lifecycle.post(new FMLServerStoppingEvent());
    }
}
