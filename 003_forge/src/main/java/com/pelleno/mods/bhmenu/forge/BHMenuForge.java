/*
 * Acts as the Forge entry point for the mod. It builds and initializes the module list, wraps it
 * in a root object, and reloads the modules whenever Forge loads or reloads a config. On the
 * client only, it also registers a client config spec filled in by the shared global config
 * definitions. It then registers a config screen factory that opens either the pack screen or the
 * user screen.
 */
package com.pelleno.mods.bhmenu.forge;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.UserConfigScreen;
import com.pelleno.mods.bhmenu.forge.config.ForgeConfigBuilder;
import com.pelleno.mods.bhmenu.modules.ModuleList;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("bhmenu")
public class BHMenuForge {



    public BHMenuForge(FMLJavaModLoadingContext context) {
        ModuleList modules = new ModuleList();
        modules.initialize();
        ModRoot root = new ModRoot(modules);

        BusGroup modBus = context.getModBusGroup();
        // Both the initial load and later reloads route to the same reload call, so module state
        // follows whatever config values are current.
        ModConfigEvent.Reloading.getBus(modBus).addListener(event -> root.modules.reload());
        ModConfigEvent.Loading.getBus(modBus).addListener(event -> root.modules.reload());

        // Config registration and the config screen are set up only on the client distribution, so
        // a dedicated server registers no config spec here.
        if (FMLEnvironment.dist.isClient()) {
            clientSetup(context);
        }
    }

    private static void clientSetup(FMLJavaModLoadingContext context) {
        ForgeConfigBuilder builder = new ForgeConfigBuilder(new ForgeConfigSpec.Builder());
        // The global definitions must be added to the builder before the spec is built, because
        // build() only captures the entries defined up to that point.
        GlobalConfigs.register(builder);
        ForgeConfigSpec spec = builder.raw().build();
        context.registerConfig(ModConfig.Type.CLIENT, spec);

        // The supplier defers creating the factory until Forge asks for it.
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () -> {
            return new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> {
                // The edit-mode flag is read each time the screen is opened, so changing it
                // decides which screen the next opening shows.
                if (GlobalConfigs.packEditMode.value()) {
                    return new PackConfigScreen(parent);
                } else {
                    return new UserConfigScreen(parent);
                }
            });
        });
    }
}
