/*
 * Gathers server load figures on the dedicated server and hands them as JSON to a
 * SocketWriterTask, which a single-thread scheduler runs every two seconds after a twenty-second
 * delay. The mod constructor creates that scheduler. Handler samples the figures on level ticks
 * and passes them through write, and server stopping cancels the task. The task, future and
 * executor are static and shared by the constructor and the handler.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pelleno")
public class ModRoot {
    private static final SocketWriterTask SOCKET_WRITER_TASK = new SocketWriterTask(FMLPaths.GAMEDIR.get().resolve(".socket"));
    private static final Logger LOGGER = LogManager.getLogger();

    private static ScheduledFuture<?> future;
    private static ScheduledExecutorService executor;

    public ModRoot() {
        executor = Executors.newScheduledThreadPool(1);
        // The future and executor are kept so the stopping handler can cancel both, so that
        // handler relies on this constructor having run.
        future = executor.scheduleAtFixedRate(SOCKET_WRITER_TASK, 20, 2, TimeUnit.SECONDS);
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.DEDICATED_SERVER)
    @OnlyIn(Dist.DEDICATED_SERVER)
    public static final class Handler {
        /**
         * One counter is shared by every level, because each level raises its own tick event, so
         * it counts END-phase level events, not server ticks.
         */
        private static int ticksPassed = 0;

        @SuppressWarnings("deprecation")
        @SubscribeEvent
        public static void on(TickEvent.LevelTickEvent event) {
            if(event.phase == TickEvent.Phase.START) return;

            // With post-increment, calls that see 0 through 40 return, so every 42nd END event
            // samples and resets the counter.
            if(ticksPassed++ <= 40) return;
            ticksPassed = 0;

            MinecraftServer server = event.level.m_7654_();
            server.m_129905_().m_6180_("pelleno");
            // last recorded tick time, nanoseconds to milliseconds
            double realTickTime = server.f_129748_[(server.m_129921_() + 99) % 100] * 1.0E-6D;
            // For example, 25 ms gives 40, capped to 20, and 100 ms gives 10; a zero time gives
            // infinity, also capped to 20.
            double realTPS = Math.min(1000.0D / realTickTime, 20.0D);

            // Used heap in bytes.
            long mem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

            int entities = 0;
            int chunks = 0;
            for (ServerLevel world : server.m_129785_()) {
                chunks += world.m_7726_().m_8482_();
                for (@SuppressWarnings("unused") Entity e : world.m_8583_())
                    entities++;
            }

            write(realTPS, mem, entities, chunks);
            server.m_129905_().m_7238_();
        }

        @SubscribeEvent
        public static void on(ServerStoppingEvent event) {
            LOGGER.info("Cleaning up scheduled tasks.");
            // cancel(true) interrupts a write in progress, and shutdownNow stops further runs so
            // the pool thread can end.
            future.cancel(true);
            executor.shutdownNow();
        }

        private static void write(double tps, long mem, int entities, int chunks) {
            JsonObject result = new JsonObject();
            result.addProperty("version", 1);
            // Unix time in whole seconds.
            result.addProperty("time", System.currentTimeMillis() / 1000L);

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
