/*
 * Samples server load on a dedicated server and passes it as a JSON record to a shared writer
 * task, which one background thread runs every two seconds. At each sampling point, the tick
 * handler reads the last tick's time, the heap in use, and entity and chunk counts summed over all
 * worlds. The constructor starts the scheduler and the server-stopping handler cancels it, so the
 * constructor must run before that event.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pelleno")
public class ModRoot {
    /**
     * One shared instance: the executor runs it while the tick handler hands it records, with its
     * path resolved inside the game directory.
     */
    private static final SocketWriterTask SOCKET_WRITER_TASK = new SocketWriterTask(FMLPaths.GAMEDIR.get().resolve(".socket"));
    private static final Logger LOGGER = LogManager.getLogger();
    private static ScheduledFuture<?> future;
    private static ScheduledExecutorService executor;

    public ModRoot() {
        // The version predicate returns true for any remote value, so the display test never
        // reports a mismatch.
        ModLoadingContext.get()
                .registerExtensionPoint(ExtensionPoint.DISPLAYTEST, () -> Pair.of(() -> "OHNOES\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31", (m, n) -> true));
        executor = Executors.newScheduledThreadPool(1);
        // First run comes 20 seconds after construction, then every 2 seconds at a fixed rate on
        // the single pool thread.
        future = executor.scheduleAtFixedRate(SOCKET_WRITER_TASK, 20, 2, TimeUnit.SECONDS);
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value=Dist.DEDICATED_SERVER)
    @OnlyIn(Dist.DEDICATED_SERVER)
    public static final class Handler {

        private static int ticksPassed = 0;

        @SubscribeEvent
        public static void on(final TickEvent.WorldTickEvent event) {
            if (event.phase == TickEvent.Phase.START) {return;}
            // With the post-increment, values 0 through 40 return early, so sampling happens on
            // every 42nd end-phase world tick, counted across all worlds.
            if (ticksPassed++ <= 40) {return;}
            ticksPassed = 0;

            MinecraftServer server = event.world.func_73046_m();

            // Opens a profiler section named "pelleno" around the sampling, closed by the pop at
            // the end of this method.
            server.func_213185_aS().func_76320_a("pelleno");

            // Only the previous tick's element ((tick count - 1) % 100) is read, so one sample sets the value.
            double realTickTime = server.field_71311_j[(server.func_71259_af() + 99) % 100] * 1.0E-6D;
            // A value of 100 gives 1000/100 = 10 TPS; anything under 50, including 0 (which gives
            // infinity), is capped at 20.
            double realTPS = Math.min(1000.0/realTickTime, 20);
            // Heap in use, in bytes, is total memory minus free memory.
            long mem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            int entities = 0;
            int chunks = 0;

            for (ServerWorld world : server.func_212370_w()) {
                chunks += world.func_72863_F().func_73152_e();
                entities += world.getEntities().count();
            }

            write(realTPS, mem, entities, chunks);
            server.func_213185_aS().func_76319_b();
        }

        @SubscribeEvent
        public static void on(final FMLServerStoppingEvent event) {
            LOGGER.info("Cleaning up scheduled tasks.");
            // Passing true interrupts the writer if it is mid-run, and shutdownNow then stops the
            // pool thread.
            future.cancel(true);
            executor.shutdownNow();
        }

        private static void write(double tps, long mem, int entities, int chunks) {
            JsonObject result = new JsonObject();
            result.addProperty("version", 1);
            result.addProperty("type", "forge");
            // Whole seconds since the epoch; integer division drops the milliseconds.
            result.addProperty("time", System.currentTimeMillis() / 1000);

            JsonObject data = new JsonObject();
            data.addProperty("memory", mem);
            data.addProperty("tps", tps);
            data.addProperty("entities", entities);
            data.addProperty("chunks", chunks);

            result.add("data", data);

            SOCKET_WRITER_TASK.write(result);
        }
    }

}
