package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.ModuleList;

/**
 * Created by each loader's entry with its initialized modules, before the configs register.
 */
public class ModRoot {

    public static ModRoot INSTANCE;

    public final ModuleList modules;
    public final GlobalConfigs configs = new GlobalConfigs();

    public ModRoot(ModuleList modules) {
        // Published first, so GlobalConfigs.register reaches the modules through INSTANCE.
        INSTANCE = this;
        this.modules = modules;
    }
}
