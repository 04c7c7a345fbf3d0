// Stand-in for a Forge 1.12.2 dedicated server (not a host class): loads the mod with FML, posts each world's tick
// events on MinecraftForge.EVENT_BUS, and fires the server-stopping event at the end.
package standin.fml;

import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import standin.StandinServer;

public class FmlServer {
    public static void main(String[] args) throws Exception {
        StandinServer run = new StandinServer(args);
        FmlModLoader loader = new FmlModLoader(run.mod, Side.SERVER);
        run.loop(() -> {
            for (WorldServer world : run.server.field_71305_c) {
                // Both phases post back to back; Forge posts START before each world's tick and
                // END after it.
                for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(phase, world));
                }
            }
        });
        loader.fire(new FMLServerStoppingEvent());
    }
}
