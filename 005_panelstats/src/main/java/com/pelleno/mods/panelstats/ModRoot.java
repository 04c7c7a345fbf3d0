/*
 * Samples server statistics on the server tick thread and hands them to a background writer, which
 * saves them as JSON in a ".socket" file. On the server side, preInit registers a tick handler and
 * schedules the shared SocketWriterTask on a single-thread executor. Every 41st server tick, the
 * handler works out TPS, used heap, and entity and chunk totals, and calls write. write builds the
 * JSON and stores it in the task. onServerStopping cancels the schedule and stops the executor.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.EnumSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

@Mod(modid = "pelleno", name = "PelleNo", version = "1.0.4")
public class ModRoot {
    /**
     * Shared by two threads: the tick thread stores payloads here and the executor thread writes
     * them out. The file is ".socket" in the working directory.
     */
    private static final SocketWriterTask SOCKET_WRITER_TASK = new SocketWriterTask(new File(".socket").toPath());
    private static ScheduledFuture<?> future;
    private static ScheduledExecutorService executor;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The client side skips all setup, so future and executor stay null there;
        // onServerStopping returns on the same check for that reason.
        if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) return;
        TickRegistry.registerTickHandler(new ServerTickHandler(), Side.SERVER);
        executor = Executors.newScheduledThreadPool(1);
        // The first run comes 20 seconds after preInit, then one every 2 seconds; a run with
        // nothing new stored returns without writing.
        future = executor.scheduleAtFixedRate(SOCKET_WRITER_TASK, 20, 2, TimeUnit.SECONDS);
    }

    @Mod.EventHandler
    public void onServerStopping(FMLServerStoppingEvent event) {
        if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) return;
        FMLLog.info("Cleaning up scheduled tasks.");
        // Interrupts a write in progress; shutdownNow then stops the executor's only thread.
        future.cancel(true);
        executor.shutdownNow();
    }

    private void write(double tps, long mem, int entities, int chunks) {
        final JsonObject result = new JsonObject();
        result.addProperty("version", 1);
        result.addProperty("type", "forge");
        // Seconds since the Unix epoch; integer division drops the milliseconds.
        result.addProperty("time", System.currentTimeMillis() / 1000L);
        JsonObject data = new JsonObject();
        data.addProperty("memory", mem);
        data.addProperty("tps", tps);
        data.addProperty("entities", entities);
        data.addProperty("chunks", chunks);
        result.add("data", data);

        SOCKET_WRITER_TASK.write(result);
    }

    private class ServerTickHandler implements ITickHandler {
        private int ticksPassed = 0;

        @Override
        public void tickStart(EnumSet<TickType> type, Object... tickData) {
            if (type.contains(TickType.SERVER)) {
                // Only sample stats on every 41st server tick
                if (++ticksPassed <= 40) {
                    return;
                }
                ticksPassed = 0;
                final MinecraftServer server = MinecraftServer.func_71276_C();
                server.field_71304_b.func_76320_a("pelleno");
                // (x + 99) % 100 picks the slot just before the index from func_71259_af, wrapping
                // 0 to 99; the stored value is then scaled by 1.0E-6.
                double realTickTime = server.field_71311_j[(server.func_71259_af() + 99) % 100] * 1.0E-6D;
                // Capped at 20: a scaled time of 40 gives 25, reported as 20; 100 gives 10; zero
                // gives infinity, also reported as 20.
                double realTPS = Math.min(1000.0D / realTickTime, 20.0D);

                // Used heap in bytes: allocated heap minus its free part, not the maximum heap.
                long mem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                int entities = 0;
                int chunks = 0;
                for (WorldServer worldServer : server.field_71305_c) {
                    chunks += worldServer.func_72863_F().func_73152_e();
                    entities += worldServer.field_72996_f.size();
                }
                ModRoot.this.write(realTPS, mem, entities, chunks);
                server.field_71304_b.func_76319_b();
            }
        }

        @Override
        public void tickEnd(EnumSet<TickType> type, Object... tickData) {
        }

        @Override
        public EnumSet<TickType> ticks() {
            return EnumSet.of(TickType.SERVER);
        }

        @Override
        public String getLabel() {
            return "ServerTickHandler";
        }
    }
}
