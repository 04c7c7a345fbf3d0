/*
 * Starts the Forge test client on a temp game folder and checks the config screen end to end
 * against bhmenu-client.toml. With edit mode on, mods opens PackConfigScreen and the clicks change
 * the pack id, the module flag and the banner title. After edit mode is turned off, mods opens
 * UserConfigScreen.
 */
package com.pelleno.mods.bhmenu.forge;

import static org.junit.jupiter.api.Assertions.*;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.UserConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.current.Client;
import standin.current.ForgeClient;

class BHMenuForgeTest {

    @Test
    void configScreenFactoryOpensByEditModeAndSavesEdits(@TempDir Path game) throws Exception {
        Client client = ForgeClient.start(game);
        Path file = game.resolve("config/bhmenu-client.toml");
        assertTrue(Files.readString(file).contains("pack_edit_mode = true"));
        assertTrue(ModRoot.INSTANCE.modules.publicServerList.isEnabled());

        client.command("mods");
        assertInstanceOf(PackConfigScreen.class, client.mc.screen);
        // pack id box, the public server list's tick box, the banner title, then the edit-mode tick box
        for (String command : new String[]{"click 64 85", "type mypack", "click 158 89", "click Server Creator Banner",
                "click 300 62", "type !", "click Save", "click 64 195", "key escape"})
            client.command(command);

        String saved = Files.readString(file);
        // The title ending in ?! shows that the typed text was appended to the default rather than
        // replacing it; the enabled flag sits tab-indented under its section header.
        assertTrue(saved.contains("pack_id = \"mypack\"") && saved.contains("title = \"Need a server?!\"")
                && saved.contains("[public_server_list]\n\tenabled = false") && saved.contains("pack_edit_mode = false"), saved);
        assertFalse(ModRoot.INSTANCE.modules.publicServerList.isEnabled());
        client.command("mods");
        assertInstanceOf(UserConfigScreen.class, client.mc.screen);
    }
}
