/*
 * Starts the Fabric test client on a temp game folder and checks the ModMenu config screen end to
 * end. While pack edit mode is on, the mods command opens PackConfigScreen, and the scripted
 * clicks change the properties file. Once edit mode is turned off, the same command opens
 * UserConfigScreen. ModRoot.INSTANCE shows whether a saved flag takes effect without a restart.
 */
package com.pelleno.mods.bhmenu.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.UserConfigScreen;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.current.Client;
import standin.current.FabricClient;

class BHMenuFabricTest {

    @Test
    void modMenuFactoryOpensByEditModeAndSavesEdits(@TempDir Path game) throws Exception {
        Client client = FabricClient.start(game);
        Path file = game.resolve("config/bhmenu/bhmenu.properties");
        // A fresh game folder gets a config with edit mode on.
        assertEquals("true", load(file).getProperty("general.pack_edit_mode"));
        assertTrue(ModRoot.INSTANCE.modules.publicServerList.isEnabled());

        client.command("mods");
        assertInstanceOf(PackConfigScreen.class, client.mc.screen);
        // pack id box, the public server list's tick box, its button width, then the edit-mode tick box
        for (String command : new String[]{"click 64 85", "type mypack", "click 158 89", "click Public Server List",
                "click 300 122", "key backspace", "type 80", "click Save", "click 64 195", "key escape"})
            client.command(command);

        Properties saved = load(file);
        assertEquals("mypack", saved.getProperty("general.pack_id"));
        // The single backspace clears the default width 0 before 80 is typed.
        assertEquals("80", saved.getProperty("public_server_list.button_width"));
        assertEquals("false", saved.getProperty("public_server_list.enabled"));
        assertEquals("false", saved.getProperty("general.pack_edit_mode"));
        // The module reads the saved flag at once.
        assertFalse(ModRoot.INSTANCE.modules.publicServerList.isEnabled());
        client.command("mods");
        assertInstanceOf(UserConfigScreen.class, client.mc.screen);
    }

    private static Properties load(Path file) throws Exception {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        }
        return properties;
    }
}
