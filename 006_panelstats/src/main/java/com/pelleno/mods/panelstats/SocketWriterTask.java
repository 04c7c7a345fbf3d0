/*
 * Hands the newest stats object from the tick thread to the scheduler thread, which writes it to a
 * file. Both methods are synchronized, and objects posted between runs collapse to the newest.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SocketWriterTask implements Runnable
{
	private JsonObject result;
	private boolean shouldExecute;
	private Path socketPath;

	private static final Logger LOGGER = LogManager.getLogger();

	public SocketWriterTask(Path socketPath)
	{
		this.socketPath = socketPath;
	}

	public synchronized void write(JsonObject result)
	{
		this.result = result;
		this.shouldExecute = true;
	}

	@Override
	public synchronized void run()
	{
		if(shouldExecute)
			try
			{
				Files.write(socketPath, result.toString().getBytes(StandardCharsets.UTF_8));
			}
			catch (IOException e)
			{
				LOGGER.error("Could not write to the .socket file.", e);
			}
			finally
			{
				// Cleared even after a failure, so a failed object is dropped rather than retried.
				shouldExecute = false;
			}
	}
}
