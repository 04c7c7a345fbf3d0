/*
 * Keeps only the latest JSON payload, since each write replaces the last one, and run saves it to
 * the file. Both methods are synchronized, so a run never overlaps a store made from another
 * thread.
 */
package com.pelleno.mods.panelstats;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class SocketWriterTask implements Runnable {
    private JsonObject result;
    /**
     * True only between a write and the next run, so each stored payload is written at most once.
     */
    private boolean shouldExecute;
    private Path socketPath;
    private static final Logger LOGGER = Logger.getLogger(SocketWriterTask.class);

    public SocketWriterTask(Path socketPath) {
        this.socketPath = socketPath;
    }

    public synchronized void write(JsonObject result) {
        this.result = result;
        this.shouldExecute = true;
    }

    @Override
    public synchronized void run() {
        if (!shouldExecute)
            return;
        try {
            LOGGER.log(Priority.INFO, "Writing to the .socket file.");
            Files.write(socketPath, result.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error("Could not write to the .socket file.", e);
        } finally {
            // Cleared even when the write fails, so a failed payload is not retried until write
            // stores a new one.
            shouldExecute = false;
        }
    }
}
