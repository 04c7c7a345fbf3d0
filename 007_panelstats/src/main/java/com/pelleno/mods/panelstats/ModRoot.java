/*
 * Collects server load statistics on a dedicated server and passes them to a background writer.
 * Every 42 ticks, the tick handler measures TPS, heap memory in use, loaded chunks and entities
 * across all levels. It packs these into a versioned JSON object and stores it in the shared
 * SocketWriterTask. A single-thread scheduler, started in the mod constructor, flushes that task
 * to a .socket file in the game directory, and the stopping handler cancels it.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pelleno")
public class ModRoot
{
    /**
     * The same instance is run by the executor and fed by write, making it the hand-off point
     * between the tick thread and the writer thread.
     */
    private static final SocketWriterTask SOCKET_WRITER_TASK = new SocketWriterTask(FMLPaths.GAMEDIR.get().resolve(".socket"));
    private static final Logger LOGGER = LogManager.getLogger();

    private static ScheduledFuture<?> future;
    private static ScheduledExecutorService executor;

    public ModRoot()
    {
        executor = Executors.newScheduledThreadPool(1);
        // The first run comes after 20 seconds, then one every 2 seconds; runs before any snapshot
        // arrives do nothing.
        future = executor.scheduleAtFixedRate(SOCKET_WRITER_TASK, 20, 2, TimeUnit.SECONDS);
    }

    @EventBusSubscriber(Dist.DEDICATED_SERVER)
    public static final class Handler
    {
        private static int ticksPassed = 0;

        @SubscribeEvent
        public static void on(ServerTickEvent.Post event)
        {
            // The post-increment returns for old values 0 through 40, so the body runs on the 42nd
            // event (old value 41) and then resets, sampling once every 42 ticks.
            if (ticksPassed++ <= 40)
                return;

            ticksPassed = 0;

            MinecraftServer server = event.getServer();

            Profiler.get().push("pelleno");

            // Tick time in milliseconds of the previous tick, from the server's tick time history (slot (tick count - 1) % 100)
            final double realTickTime = server.getTickTimesNanos()[(server.getTickCount() + 99) % 100] * 1.0E-6D;
            // Capped at 20: a 25 ms tick gives 40, reported as 20, while a 100 ms tick gives 10.
            final double realTPS = Math.min(1000.0 / realTickTime, 20);
            // Heap in use, in bytes: allocated memory minus its free part.
            final long mem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

            int entities = 0;
            int chunks = 0;

            for (ServerLevel world : server.getAllLevels())
            {
                chunks += world.getChunkSource().getLoadedChunksCount();

                for (Entity ignored : world.getAllEntities())
                    entities++;
            }

            write(realTPS, mem, entities, chunks);
            // Closes the "pelleno" section; the early return happens before the push, so push and
            // pop stay paired.
            Profiler.get().pop();
        }

        @SubscribeEvent
        public static void on(ServerStoppingEvent event)
        {
            LOGGER.info("Cleaning up scheduled tasks.");
            // Interrupts a write in progress, if any, and stops the pool so no further runs start.
            future.cancel(true);
            executor.shutdownNow();
        }

        private static void write(double tps, long mem, int entities, int chunks)
        {
            JsonObject result = new JsonObject();
            result.addProperty("version", 1);
            // Unix time in whole seconds.
            result.addProperty("time", System.currentTimeMillis() / 1000);

            JsonObject data = new JsonObject();
            data.addProperty("memory", mem);
            data.addProperty("tps", tps);
            data.addProperty("entities", entities);
            data.addProperty("chunks", chunks);

            result.add("data", data);

            // Only replaces the pending snapshot; the file is written later on the executor
            // thread.
            SOCKET_WRITER_TASK.write(result);
        }
    }
}
