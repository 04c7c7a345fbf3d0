/*
 * Sets up the client side of the mod: it publishes itself as the shared instance, initializes the
 * module list, subscribes that list to config load and reload events on the mod bus, registers the
 * global configs, and installs a config screen factory.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.config.UserConfigScreen;
import com.pelleno.mods.bhmenu.modules.ModuleList;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ClientModRoot {

    /**
     * Null until the constructor runs; a second construction replaces it.
     */
    private static ClientModRoot INSTANCE;

    public static ClientModRoot get() {
        return INSTANCE;
    }

    public final ModuleList modules;
    public final ModContainer modContainer;

    public ClientModRoot(ModContainer modContainer) {
        INSTANCE = this;
        this.modContainer = modContainer;
        this.modules = new ModuleList();
        this.modules.initialize();

        IEventBus modBus = modContainer.getEventBus();

        modBus.addListener(this.modules::onConfigReload);
        modBus.addListener(this.modules::onConfigLoad);

        // NeoForge
        GlobalConfigs.register();
        // The inner factory reads packEditMode each time it builds a screen, so changing that
        // setting switches between the pack and user screens without registering the factory
        // again.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, (container, parentGui) -> new ConfigurationScreen(get().modContainer, parentGui, ((screen, type, config, title) -> {
            if (GlobalConfigs.packEditMode.get()) {
                return new PackConfigScreen(parentGui);
            } else {
                return new UserConfigScreen(parentGui);
            }
        })));
    }
}
