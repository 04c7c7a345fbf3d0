package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** The panelstats parts' shared check: a start on 3 worlds (10/5/0 entities, 100/50/0 chunks, last tick 100 ms). */
public final class SocketAssert {
    private SocketAssert() {
    }

    /** Starts the part's stand-in server with its ModRoot and checks the newest stats in .socket; {@code type} may be null. */
    public static void assertStartWritesStats(Path game, Class<?> server, Class<?> modRoot, String type) throws Exception {
        long start = System.currentTimeMillis() / 1000;
        String mod = Path.of(modRoot.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        Process process = StandinServer.fork(game, server, mod, "23", "100", "10,100", "5,50", "0,0");
        // The writer's thread would keep the server's JVM alive had it not stopped.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "server did not end");
        assertEquals(0, process.exitValue(), Files.readString(game.resolve("server.log")));
        // One object: each write replaced the earlier sample.
        JsonObject json = JsonParser.parseString(Files.readString(game.resolve(".socket"))).getAsJsonObject();
        long time = json.remove("time").getAsLong();
        assertTrue(time >= start + 20 && time <= System.currentTimeMillis() / 1000, "time in seconds: " + time);
        assertTrue(json.getAsJsonObject("data").remove("memory").getAsLong() > 0);
        String typed = type == null ? "" : "\"type\":\"" + type + "\",";
        assertEquals(JsonParser.parseString("{\"version\":1," + typed + "\"data\":{\"tps\":10.0,\"entities\":15,\"chunks\":150}}"), json);
    }
}
