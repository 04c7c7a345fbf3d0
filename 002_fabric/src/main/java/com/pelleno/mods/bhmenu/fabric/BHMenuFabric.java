/*
 * Sets up the mod's client side on Fabric by building and initializing the module list, wrapping
 * it in the mod root, and then preparing a properties-file config. It registers the global config
 * values, loads them from the file, and reloads the modules last.
 */
package com.pelleno.mods.bhmenu.fabric;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.fabric.config.FabricConfigBuilder;
import com.pelleno.mods.bhmenu.modules.ModuleList;

import java.io.File;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class BHMenuFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ModuleList modules = new ModuleList();
        modules.initialize();

        ModRoot root = new ModRoot(modules);

        // Properties-backed config stored in config/bhmenu/bhmenu.properties.
        File configDir = FabricLoader.getInstance().getConfigDir().resolve("bhmenu").toFile();
        // If the directory cannot be created, the failure is only logged and startup goes on; the
        // later file read and write then log their own warnings.
        if (!configDir.exists() && !configDir.mkdirs())
            ModRef.LOGGER.warn("Could not create configuration directory: {}", configDir.getAbsolutePath());
        File configFile = new File(configDir, "bhmenu.properties");
        FabricConfigBuilder builder = new FabricConfigBuilder(configFile);

        // Values must be registered before load, because load fetches only the values already in
        // the builder's list.
        GlobalConfigs.register(builder);
        builder.load();

        root.modules.reload();
    }
}
