package com.pelleno.mods.bhmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod started in the stand-in 1.12.2 client, with its coremod, on a fresh game folder.
 */
class StartTest {

    @TempDir
    Path gameDir;

    /** Runs the stand-in client on the game folder with this mod's classes and the typed commands; its output. */
    static String play(Path gameDir, String... commands) throws Exception {
        return play(gameDir, List.of(), commands);
    }

    /** The same, with these JVM flags for the game (e.g. the web API stand-in's). */
    static String play(Path gameDir, List<String> jvmFlags, String... commands) throws Exception {
        Path mod = Paths.get(ModRoot.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Djava.awt.headless=true"));
        cmd.addAll(jvmFlags);
        cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), "standin.client.Main", gameDir.toString(), mod.toString()));
        Process game = new ProcessBuilder(cmd).redirectError(gameDir.resolve("log.txt").toFile()).start();
        game.getOutputStream().write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        assertFalse(out.contains("error:"), out);
        return out;
    }

    @Test
    void startsWithBannerRowAndPublicServersButtonConfigAndMixins() throws Exception {
        String out = play(gameDir, "multiplayer",
                "click Add Server", "key backspace 16", "type Alpha", "key tab", "type 127.0.0.1:1", "click Done",
                "click Add Server", "key backspace 16", "type Beta", "key tab", "type 127.0.0.1:2", "key enter",
                "print", "mixins");

        List<String> rowTitles = new ArrayList<>();
        boolean inRow = false;
        for (String line : out.lines().toList()) {
            if (inRow && line.startsWith("    text ")) rowTitles.add(line.split("\"")[1]);
            inRow = line.startsWith("  row ") || inRow && !line.startsWith("    text ");
        }
        assertEquals(List.of("Need a server?", "Alpha", "Beta"), rowTitles, out);
        assertTrue(out.contains("  CustomButton \"Public Servers\" enabled"), out);

        String cfg = Files.readString(gameDir.resolve("config/bhmenu.cfg"));
        for (String setting : new String[]{"S:partner_id=\n", "S:pack_id=\n", "B:pack_edit_mode=true", "server_creator_banner {", "S:title=Need a server?",
                "B:use_language_files=false", "public_server_list {", "I:button_x=-1", "I:button_width=0", "B:vanilla_button=false"}) {
            assertTrue(cfg.contains(setting), setting + " in\n" + cfg);
        }
        assertEquals(2, cfg.split("B:enabled=true").length - 1, cfg);
        assertTrue(Files.isDirectory(gameDir.resolve("bhmenu")));

        JsonObject list = JsonParser.parseReader(new InputStreamReader(ModRoot.class.getResourceAsStream("/bhmenu.mixins.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        TreeSet<String> listed = new TreeSet<>();
        list.getAsJsonArray("mixins").forEach(m -> listed.add("com.pelleno.mods.bhmenu.mixins." + m.getAsString()));
        list.getAsJsonArray("client").forEach(m -> listed.add("com.pelleno.mods.bhmenu.mixins." + m.getAsString()));
        TreeSet<String> applied = new TreeSet<>();
        out.lines().filter(l -> l.startsWith("mixin ")).forEach(l -> applied.add(l.split(" ")[1]));
        assertEquals(listed, applied, out);
        assertTrue(new File(gameDir.toFile(), "servers.dat").length() > 0);
    }
}
