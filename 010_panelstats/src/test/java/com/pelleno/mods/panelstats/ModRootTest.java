/*
 * Hands the game folder, ForgeServer, this ModRoot and null as the last argument to
 * SocketAssert.assertStartWritesStats, which holds all the checks.
 */
package com.pelleno.mods.panelstats;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.SocketAssert;
import standin.forge.ForgeServer;

class ModRootTest {
    @Test
    void startWritesNewestStatsToSocketAndStopsWriterWithServer(@TempDir Path game) throws Exception {
        SocketAssert.assertStartWritesStats(game, ForgeServer.class, ModRoot.class, null);
    }
}
