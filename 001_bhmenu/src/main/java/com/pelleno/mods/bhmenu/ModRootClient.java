package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.ModuleList;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * Client-side initialisation root.
 *
 * <p>All client-only wiring lives in this separate class so that
 * {@code ModRoot.preInit} only loads it after confirming the runtime side
 * is the client.</p>
 */
public final class ModRootClient {
    private ModRootClient() {
    }

    /**
     * Order matters: global configs register on the file before modules are built and configured,
     * and values are reloaded only after every module has added its entries.
     */
    public static void init(ModRoot root, File configFile) {
        Configuration cfg = new Configuration(configFile);
        GlobalConfigs.register(cfg);

        root.modules = new ModuleList();
        root.modules.initialize();
        root.modules.configure(cfg);
        GlobalConfigs.reloadConfigs();
    }
}
