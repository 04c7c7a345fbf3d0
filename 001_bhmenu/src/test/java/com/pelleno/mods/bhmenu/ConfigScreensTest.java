/*
 * Drives a client through two runs with StartTest.play. Each printed output is split at lines
 * starting with "screen ", so run[n] holds the n-th printed screen. The first run edits values and
 * switches modules off. The second run starts over on the same game folder and checks what
 * persisted.
 */
package com.pelleno.mods.bhmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The config screens from the mods list: pack screen and module settings edit config/bhmenu.cfg, modules switch off
 * and on, edits survive a resize and a restart, and with pack edit mode off the user screen opens.
 */
class ConfigScreensTest {

    @TempDir
    Path gameDir;

    @Test
    void editsSwitchesAndSurvivesRestart() throws Exception {
        // The "3" typed into button_x is followed by Discard, so that edit must not reach the
        // file. The width change before it is followed by Save.
        String[] run = StartTest.play(gameDir, "mods", "click 150 40", "click Config",
                "click 20 80", "type 101", "click 20 130", "type 55", "resize",
                "click Server Creator Banner", "type x", "click 300 57", "key end", "key backspace 14", "type My Host", "click Save",
                "click Public Server List", "click 300 117", "key end", "key backspace", "type 120", "click No", "click Save",
                "click Public Server List", "click 300 57", "type 3", "click Discard",
                "click 160 59", "click 160 89", "resize", "click Close", "multiplayer", "print").split("(?m)^screen ");
        String cfg = Files.readString(gameDir.resolve("config/bhmenu.cfg"));
        // button_x=-1 shows that Discard dropped the typed "3". button_width=120 shows the earlier
        // Save was written.
        for (String value : new String[]{"pack_id=101\n", "partner_id=55\n", "title=My Host\n", "button_width=120\n", "button_x=-1\n", "vanilla_button=true"}) {
            assertTrue(cfg.contains(value), value + " in\n" + cfg);
        }
        // Splitting yields one more piece than there are matches, so the minus one counts exactly
        // two modules switched off.
        assertEquals(2, cfg.split("B:enabled=false").length - 1, cfg);
        // run[1] is the multiplayer screen; with both modules off, neither the banner row nor the
        // button may appear.
        assertFalse(run[1].contains("row 0") || run[1].contains("Public Servers"), run[1]);

        run = StartTest.play(gameDir, "multiplayer", "print", "mods", "click 150 40", "click Config", "print", "click Close",
                "click 150 40", "click Config", "click 160 59", "click 160 89", "click 60 190", "click Close",
                "multiplayer", "print", "mods", "click 150 40", "click Config", "print").split("(?m)^screen ");
        assertFalse(run[1].contains("My Host") || run[1].contains("Public Servers"), run[1]);
        // The typed ids come back as field text after the restart.
        assertTrue(run[2].contains("field \"101\"") && run[2].contains("field \"55\"") && !run[2].contains("0,80 150,"), run[2]);
        assertTrue(run[3].contains("text \"My Host\"") && run[3].contains("GuiButton \"Public Servers\" enabled 373,188 120x20"), run[3]);
        // Once edit mode is turned off in this run, the user screen opens. The banner module has
        // no user settings, so its button there is disabled.
        assertTrue(run[4].startsWith("com.pelleno.mods.bhmenu.config.UserConfigScreen") && !run[4].contains("custom_widgets")
                && run[4].contains("button \"Server Creator Banner\" disabled"), run[4]);
        assertEquals(2, Files.readString(gameDir.resolve("log.txt")).split("Reloading Configs").length - 1, "a reload at start, one after the change");
        assertTrue(Files.readString(gameDir.resolve("config/bhmenu.cfg")).contains("pack_edit_mode=false"));
    }
}
