/*
 * Samples server load on a dedicated server and publishes it as JSON in a file. The tick handler
 * periodically gathers a capped TPS figure, used heap, and entity and chunk totals, then passes
 * the object to the shared SocketWriterTask. A single-thread scheduler started in the constructor
 * flushes the latest object on its own timer, and the stopping handler cancels it.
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
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("pelleno")
public class ModRoot
{
	@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER, bus = Mod.EventBusSubscriber.Bus.FORGE)
	@OnlyIn(Dist.DEDICATED_SERVER)
	public static final class Handler
	{
		/**
		 * Shared by every world tick event, not kept per level, so the period counts events from
		 * all levels.
		 */
		private static int ticksPassed = 0;

		@SubscribeEvent
		public static void on(TickEvent.WorldTickEvent event)
		{
			if(event.phase == TickEvent.Phase.START)
				return;
			// The post-increment tests the old value, so events whose old value is 0 to 40 return
			// and every 42nd end-phase event takes a sample.
			if(ticksPassed++ <= 40)
				return;
			ticksPassed = 0;
			MinecraftServer server = event.world.m_7654_();
			server.m_129905_().m_6180_("panelstats");
			// (n + 99) % 100 picks the slot just before n in a 100-entry ring, wrapping 0 to 99.
			double realTickTime = server.f_129748_[(server.m_129921_() + 99) % 100] * 1E-6;
			// For example, a scaled value of 25 gives 40, which is reported as 20, and a value of
			// 0 gives infinity, which is also reported as 20.
			double realTPS      = Math.min(1000.0 / realTickTime, 20);
			long mem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
			int entities = 0;
			int chunks = 0;
			// Sums over every level, not only the one whose event triggered the sample.
			for(ServerLevel world : server.m_129785_())
			{
				chunks += world.m_7726_().m_8482_();
				for(Entity ignored : world.m_8583_())
					entities++;
			}
			write(realTPS, mem, entities, chunks);
			server.m_129905_().m_7238_();
		}

		@SubscribeEvent
		public static void on(ServerStoppingEvent event)
		{
			LOGGER.info("Cleaning up scheduled tasks.");
			// Both fields are set in the constructor, and interrupting here stops any further file
			// writes.
			future.cancel(true);
			executor.shutdownNow();
		}

		private static void write(double tps, long mem, int entities, int chunks)
		{
			JsonObject result = new JsonObject();
			result.addProperty("version", 1);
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

	private static final SocketWriterTask SOCKET_WRITER_TASK = new SocketWriterTask(FMLPaths.GAMEDIR.get().resolve(".socket"));
	private static final Logger           LOGGER             = LogManager.getLogger();

	private static ScheduledFuture<?>         future;
	private static ScheduledExecutorService   executor;

	public ModRoot()
	{
		// The predicate accepts any remote value, so this test never reports a mismatch.
		ModLoadingContext.get().registerExtensionPoint(IExtensionPoint.DisplayTest.class, () ->
				new IExtensionPoint.DisplayTest(() -> "OHNOES\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31", (a,b) -> true));
		executor = Executors.newScheduledThreadPool(1);
		// First write after 20 seconds, then every 2 seconds.
		future = executor.scheduleAtFixedRate(SOCKET_WRITER_TASK, 20, 2, TimeUnit.SECONDS);
	}
}
