package com.pelleno.mods.panelstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;
import standin.forge.ForgeServer;

class ModRootTest {
    @Test
    void startWritesNewestStatsToSocketAndStopsWriterWithServer(@TempDir Path game) throws Exception {
        long start = System.currentTimeMillis() / 1000;
        String mod = Path.of(ModRoot.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        Process server = StandinServer.fork(game, ForgeServer.class, mod, "23", "100", "10,100", "5,50", "0,0");
        // The writer's thread would keep the server's JVM alive had it not stopped.
        assertTrue(server.waitFor(60, TimeUnit.SECONDS), "server did not end");
        assertEquals(0, server.exitValue(), Files.readString(game.resolve("server.log")));
        // One object: each write replaced the earlier sample.
        JsonObject json = JsonParser.parseString(Files.readString(game.resolve(".socket"))).getAsJsonObject();
        long time = json.remove("time").getAsLong();
        assertTrue(time >= start + 20 && time <= System.currentTimeMillis() / 1000, "time in seconds: " + time);
        assertTrue(json.getAsJsonObject("data").remove("memory").getAsLong() > 0);
        assertEquals(JsonParser.parseString("{\"version\":1,\"data\":{\"tps\":10.0,\"entities\":15,\"chunks\":150}}"), json);
    }
}
