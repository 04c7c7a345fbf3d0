/*
 * Boots the mod on the client only. It builds the module list and registers a client config spec
 * filled by GlobalConfigs. Modules reload whenever NeoForge loads or reloads that config. A config
 * screen factory opens either the pack editor or the user screen.
 */
package com.pelleno.mods.bhmenu.neoforge;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.UserConfigScreen;
import com.pelleno.mods.bhmenu.modules.ModuleList;
import com.pelleno.mods.bhmenu.neoforge.config.NeoForgeConfigBuilder;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;

@Mod("bhmenu")
public class BHMenuNeoForge {

    public BHMenuNeoForge(ModContainer modContainer) {

        // On a dedicated server the constructor ends here, so no config, listener or screen is
        // registered there.
        if (FMLEnvironment.getDist() != Dist.CLIENT) return;

        var modules = new ModuleList();
        modules.initialize();
        var root = new ModRoot(modules);

        var builder = new NeoForgeConfigBuilder(new ModConfigSpec.Builder());
        // Entries must be defined on the builder before build() turns it into the spec.
        GlobalConfigs.register(builder);
        var spec = builder.raw().build();
        modContainer.registerConfig(ModConfig.Type.CLIENT, spec);

        IEventBus modBus = modContainer.getEventBus();
        if (modBus != null) {
            // Both events call the same reload, so modules pick up values on the first load and
            // after each reload.
            modBus.addListener((ModConfigEvent.Loading e) -> root.modules.reload());
            modBus.addListener((ModConfigEvent.Reloading e) -> root.modules.reload());
        }

        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                (container, parent) -> new ConfigurationScreen(modContainer, parent,
                        (screen, type, config, title) -> {
                            // The flag is read each time the factory builds a screen, not once at
                            // startup.
                            if (GlobalConfigs.packEditMode.value()) {
                                return new PackConfigScreen(parent);
                            }
                            return new UserConfigScreen(parent);
                        }));
    }
}
