/*
 * Drives the test client through the multiplayer screen's Public Servers button, with the web API
 * serving a public_servers.json written here and loopback listeners playing the game servers. Each
 * scenario passes StartTest.play a script with LOAD spliced between its setup and check commands.
 * It then splits the printed output into screens and compares the first text of each list row. The
 * first test reuses one game folder for three runs and rewrites bhmenu.cfg between them, so later
 * runs see the last-joined file and servers.dat that earlier runs wrote.
 */
package com.pelleno.mods.bhmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.nbt.CompressedStreamTools;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.api.ApiServer;

/**
 * The public server list, from the multiplayer screen's button, against the web API stand-in and game servers that
 * are TCP listeners opened here.
 */
class PublicServerListTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterward; the first test builds both
     * the API data and the game folder under it, while the second uses it directly as the game
     * folder.
     */
    @TempDir
    Path dir;

    /** Waits and ticks long enough for the list to load and its pings to be taken in. */
    private static final List<String> LOAD = Collections.nCopies(20, "wait 300\ntick");

    /** A game server: a listener that sends this status line (or nothing) to each connection. */
    private static int listener(String status) throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the listener
        // local; the chosen port is what the JSON entries point at.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Each accepted connection gets the status line and is then closed by try-with-resources,
        // so the client reads one line and then end of stream; a null status closes without
        // writing.
        Thread thread = new Thread(() -> {
            while (true) try (Socket s = server.accept(); OutputStream out = s.getOutputStream()) {
                if (status != null) out.write((status + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // Any IOException, whether from accept or from writing to a single connection,
                // ends the loop, and the listener stops accepting.
                return;
            }
        });
        // Daemon, so the endless accept loop does not keep the test JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /**
     * Each LOAD entry holds its own newline, which survives because play joins all commands with
     * newlines.
     */
    private static String[] commands(List<String> before, List<String> after) {
        List<String> all = new ArrayList<>(before);
        all.addAll(LOAD);
        all.addAll(after);
        return all.toArray(new String[0]);
    }

    /** The screens the output printed, and the first text of each list row of one. */
    private static String[] screens(String out) {
        // The leading newline lets a screen printed at the very start split too; index 0 is
        // whatever came before the first screen, so index 1 is the first printed screen.
        return ("\n" + out).split("\nscreen ");
    }

    private static List<String> rows(String screen) {
        // Captures the quoted text on the line right after a two-space row header; a row not
        // followed by a four-space text line, or text holding a double quote, yields nothing.
        return Pattern.compile("\n  row \\d+ .*\n    text \"([^\"]*)\"").matcher(screen).results().map(m -> m.group(1)).toList();
    }

    @Test
    void listsPingedServersOfThePackFiltersSortsJoinsAndAdds() throws Exception {
        // one answers with a motd and one player, two with two players, other writes nothing, and
        // gone is filled below with a port that refuses connections.
        int one = listener("{\"motd\":\"one\",\"players\":[\"a\"]}"), two = listener("{\"players\":[\"a\",\"b\"]}"), other = listener(null), gone;
        // Closing the socket at once leaves a port on which nothing listens.
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            gone = closed.getLocalPort();
        }
        Path data = Files.createDirectories(dir.resolve("data/api/v1")), game = Files.createDirectories(dir.resolve("game/config"));
        // All four entries share pack id 101, the id written into bhmenu.cfg below.
        Files.writeString(data.resolve("public_servers.json"), String.format("[{\"id\":\"101\",\"name\":\"Sky One\",\"ip\":\"127.0.0.1\",\"port\":%d},"
                + "{\"id\":\"101\",\"name\":\"Sky Two\",\"ip\":\"127.0.0.1\",\"port\":%d},{\"id\":\"101\",\"name\":\"Sky Gone\",\"ip\":\"127.0.0.1\",\"port\":%d},"
                + "{\"id\":\"101\",\"name\":\"Other\",\"ip\":\"127.0.0.1\",\"port\":%d}]", one, two, gone, other));
        Path cfg = game.resolve("bhmenu.cfg");
        Files.writeString(cfg, "general {\n    S:pack_id=101\n}\n");
        // From here on, game is the game folder itself rather than its config folder.
        game = game.getParent();
        ApiServer api = ApiServer.start(dir.resolve("data"), dir.resolve("api"));
        try {
            // default place and custom style; the refused server is dropped; both sorts: players, then ping; name filter,
            // cleared by Escape
            String[] s = screens(StartTest.play(api.jvmFlags(), game, commands(List.of("multiplayer", "print", "click Public Servers"),
                    List.of("print", "click 140 100", "click 140 134", "print", "click 85 62", "type SKY", "print", "key escape", "print",
                            "click 300 80", "click Join Server", "print"))));
            assertTrue(s[1].contains("CustomButton \"Public Servers\" enabled 373,188 50x20"), s[1]);
            // The JSON order with Sky Gone dropped because its port refuses connections.
            assertEquals(List.of("Sky One", "Sky Two", "Other"), rows(s[2]), s[2]);
            // After both sort clicks, Sky Two with two players comes before Sky One with one.
            assertEquals(List.of("Sky Two", "Sky One", "Other"), rows(s[3]), s[3]);
            // The upper-case filter SKY still keeps both Sky rows and drops Other.
            assertEquals(List.of("Sky Two", "Sky One"), rows(s[4]), s[4]);
            // Escape clears the filter and brings back the sorted order of s[3], not the unsorted
            // one, so the sorts survive clearing.
            assertEquals(rows(s[3]), rows(s[5]), s[5]);
            assertTrue(s[6].startsWith("net.minecraft.client.multiplayer.GuiConnecting") && s[6].contains("\"Sky One (127.0.0.1:" + one + ")\""), s[6]);
            assertTrue(Files.exists(game.resolve("bhmenu/last_joined.dat")));

            // configured place and width, vanilla style; the last joined server first; Add fills the add-server screen
            Files.writeString(cfg, Files.readString(cfg).replace("button_x=-1", "button_x=10").replace("button_y=-1", "button_y=5")
                    .replace("button_width=0", "button_width=80").replace("vanilla_button=false", "vanilla_button=true"));
            s = screens(StartTest.play(api.jvmFlags(), game, commands(List.of("multiplayer", "print", "click Public Servers"),
                    List.of("print", "click 195 190", "print", "click Done"))));
            assertTrue(s[1].contains("  GuiButton \"Public Servers\" enabled 10,5 80x20"), s[1]);
            // Sky One heads Last played because the first run joined it; the public rows are back
            // in JSON order, so the sorts did not carry over between runs.
            assertEquals(List.of("Last played", "Sky One", "Public servers", "Sky One", "Sky Two", "Other"), rows(s[2]), s[2]);
            assertTrue(s[3].contains("field \"Sky Two\"") && s[3].contains("field \"127.0.0.1:" + two + "\""), s[3]);
            // Done stores the new entry in servers.dat, read back here through
            // CompressedStreamTools.func_74797_a.
            assertEquals("Sky Two", CompressedStreamTools.func_74797_a(game.resolve("servers.dat").toFile()).getCompoundList("servers").get(0).getString("name"));

            // a pack with no servers: the "no servers" row opens the how-to link (headless: logged)
            Files.writeString(cfg, Files.readString(cfg).replace("pack_id=101", "pack_id=102"));
            s = screens(StartTest.play(api.jvmFlags(), game, commands(List.of("multiplayer", "click Public Servers"), List.of("click 300 150", "print"))));
            assertEquals(List.of("Last played", "Sky One", "Public servers", "No public servers yet."), rows(s[1]), s[1]);
            // play redirects the client's error stream to log.txt, which is where the headless run
            // records the link.
            assertTrue(Files.readString(game.resolve("log.txt")).contains("Opening knowledgebase https://"));
        } finally {
            // In finally, so the API server stops even when an assertion fails.
            api.stop();
        }
    }

    @Test
    void emptyPackIdKeepsTheFailureText() throws Exception {
        // No API flags and a fresh folder, so the generated config leaves pack_id empty.
        String[] s = screens(StartTest.play(dir, "multiplayer", "click Public Servers", "wait 500", "tick 3", "print"));
        assertTrue(s[1].startsWith("com.pelleno.mods.bhmenu.modules.publicserverlist.screen.PublicServerLoadingScreen"), s[1]);
        assertTrue(s[1].contains("text \"Failed to load the public servers:\"") && s[1].contains("text \"Empty pack id provided. Contact\""), s[1]);
    }
}
