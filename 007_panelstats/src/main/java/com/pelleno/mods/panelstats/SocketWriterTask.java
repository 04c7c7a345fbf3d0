/*
 * Passes the latest JSON snapshot from the tick thread to a periodic writer that stores it in a
 * file; write and run lock the same instance, so the snapshot and its pending flag change
 * together.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SocketWriterTask implements Runnable
{
    private JsonObject result;
    private boolean shouldExecute;
    private final Path socketPath;

    private static final Logger LOGGER = LogManager.getLogger();

    public SocketWriterTask(Path socketPath)
    {
        this.socketPath = socketPath;
    }

    public synchronized void write(JsonObject result)
    {
        // A newer snapshot overwrites one not yet written, so only the latest reaches the file.
        this.result = result;
        this.shouldExecute = true;
    }

    @Override
    public synchronized void run()
    {
        if (!shouldExecute)
            return;

        try
        {
            // With default options, writeString creates or truncates the file, so it holds exactly
            // one JSON document.
            Files.writeString(socketPath, this.result.toString());
        }
        catch (IOException e)
        {
            LOGGER.error("Could not write to the .socket file.", e);
        }
        finally
        {
            // Cleared even when writing fails, so a failed snapshot is not retried until write is
            // called again.
            shouldExecute = false;
        }
    }
}
