/*
 * Server-side Forge mod that samples server load on world ticks and passes each sample, as JSON,
 * to a SocketWriterTask aimed at the ".socket" path. The constructor starts a single-thread
 * scheduled executor that runs that task, and the server-stopping handler cancels it. The tick
 * handler sums chunks and entities over all worlds, computes TPS and used heap, then builds the
 * payload in write.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = "pelleno", acceptableRemoteVersions = "*", serverSideOnly = true)
public class ModRoot {

    private static final SocketWriterTask SOCKET_WRITER_TASK = new SocketWriterTask(new File(".socket").toPath());

    private static ScheduledFuture<?> future;
    private static ScheduledExecutorService executor;

    private static final Logger LOGGER = LogManager.getLogger();

    public ModRoot() {
        executor = Executors.newScheduledThreadPool(1);
        // Runs begin 20 seconds after construction and then start every 2 seconds; a run that
        // overruns delays the next rather than overlapping it.
        future = executor.scheduleAtFixedRate(SOCKET_WRITER_TASK, 20, 2, TimeUnit.SECONDS);
    }

    @Mod.EventHandler
    public static void on(FMLServerStoppingEvent event) {
        LOGGER.info("Cleaning up scheduled tasks.");

        // Cancelling with true interrupts a run in progress before shutdownNow stops the pool
        // thread.
        future.cancel(true);
        executor.shutdownNow();
    }

    @Mod.EventBusSubscriber
    @SideOnly(Side.SERVER)
    public static final class Handler {

        /**
         * WorldTickEvent fires once per world, so this shared counter counts END events across all
         * dimensions. Values 0 through 40 return early, so a sample is taken on every 42nd event.
         */
        private static int ticksPassed = 0;

        @SubscribeEvent
        public static void on(TickEvent.WorldTickEvent event) {
            // Only run on END, we don't need the overhead twice
            if (event.phase == TickEvent.Phase.START) return;

            // Only run once every ~40 world ticks
            if (ticksPassed++ <= 40) return;

            // Reset ticks
            ticksPassed = 0;

            MinecraftServer server = event.world.func_73046_m();

            // Profiler
            server.field_71304_b.func_76320_a("pelleno");

            // Calculate TPS
            double realTickTime = server.field_71311_j[(server.func_71259_af() + 99) % 100] * 1E-6D;
            // Inverts the tick time: 100 gives 10, and 40 gives 25, which is capped to 20. A time
            // of zero gives infinity, which the cap also turns into 20.
            double realTPS      = Math.min(1000.0 / realTickTime, 20);
            // Heap in use, in bytes.
            long   mem          = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

            // Calculate chunks and entities
            int entities    = 0;
            int chunks      = 0;

            for (WorldServer world : server.field_71305_c) {
                chunks      += world.func_72863_F().func_73152_e();
                entities    += world.field_72996_f.size();
            }

            write(realTPS, mem, entities, chunks);

            // Done
            server.field_71304_b.func_76319_b();
        }

        private static void write(double tps, long mem, int entities, int chunks) {
            JsonObject result = new JsonObject();

            result.addProperty("version", 1);
            result.addProperty("type", "forge");
            // Integer division truncates to whole seconds since the epoch.
            result.addProperty("time", System.currentTimeMillis() / 1000);

            JsonObject data = new JsonObject();

            data.addProperty("memory", mem);
            data.addProperty("tps", tps);
            data.addProperty("entities", entities);
            data.addProperty("chunks", chunks);

            result.add("data", data);

            // Called on the tick thread, while the scheduled task runs on the executor thread.
            SOCKET_WRITER_TASK.write(result);
        }
    }
}
