package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.modules.publicserverlist.PublicServerList;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleList {
    /**
     * The order of this list is the order used for configuring and reloading.
     */
    private final List<IModule> modules = new ArrayList<>();
    private final Map<String, IConfigValue<Boolean>> enableValues = new HashMap<>();
    public final ServerCreatorBanner serverCreatorBanner = new ServerCreatorBanner();
    public final PublicServerList publicServerList = new PublicServerList();

    /**
     * Returns null until configure() has run, or for an unknown id.
     */
    public IConfigValue<Boolean> getEnabledValue(String moduleId) {
        return enableValues.get(moduleId);
    }

    public void initialize() {
        // Must run before configure(), or no categories or enabled values are defined.
        modules.add(serverCreatorBanner); modules.add(publicServerList);
    }

    public void configure(IConfigBuilder builder) {
        for (IModule module : modules) {
            builder.push(module.getId());
            // Defaults to true so a module is enabled when its setting is missing.
            this.enableValues.put(module.getId(), builder.defineBoolean("enabled", true));
            module.buildConfigs(builder);
            builder.pop();
        }
    }

    public void reload() {
        ModRef.LOGGER.info("Reloading Configs");
        for (IModule module : modules) {
            // Re-read first, so a config file reloaded from disk is followed too. Throws if
            // configure() has not run for this module.
            IConfigValue<Boolean> enabled = enableValues.get(module.getId());
            enabled.fetch();
            if (module.isEnabled() != enabled.value()) {
                module.setEnabled(enabled.value());
            }
        }
    }

    public List<IModule> getAll() {
        return Collections.unmodifiableList(this.modules);
    }
}
