package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.props.BooleanProperty;
import com.pelleno.mods.bhmenu.modules.publicserverlist.PublicServerList;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

/**
 * Holds the mod's two modules and their enabled switches from the Forge config. initialize must
 * run before configure, which creates or reads each module's "enabled" property, lets the module
 * add its own entries and saves; reload, run after configure, then applies each switch through
 * setEnabled.
 */
public class ModuleList {
    private final List<IModule> modules = new ArrayList<>();
    private final Map<String, BooleanProperty> enableValues = new HashMap<>();
    public final ServerCreatorBanner serverCreatorBanner = new ServerCreatorBanner();
    public final PublicServerList publicServerList = new PublicServerList();

    /**
     * Returns null for an unknown id or before configure has run.
     */
    public BooleanProperty getEnabledValue(String moduleId) {
        return enableValues.get(moduleId);
    }

    public void initialize() {
        modules.add(serverCreatorBanner); modules.add(publicServerList);
    }

    public void configure(Configuration config) {
        for (IModule module : modules) {
            ConfigCategory category = config.getCategory(module.getId());
            category.setPropertyOrder(new ArrayList<>());
            // An existing "enabled" property is kept; otherwise a new one defaulting to true is
            // created and stored by putIfAbsent.
            Property enabled = category.getOrDefault("enabled",
                    new Property("enabled", Boolean.toString(true), Property.Type.BOOLEAN));
            category.putIfAbsent("enabled", enabled);
            this.enableValues.put(module.getId(), new BooleanProperty(enabled));
            module.buildConfigs(category);
        }
        // Saved once after all modules have built their categories.
        config.save();
    }

    public void reload() {
        ModRef.LOGGER.info("Reloading Configs");
        for (IModule module : modules) {
            // Throws NullPointerException if configure has not registered this module's property.
            final boolean enabled = enableValues.get(module.getId()).getValue();
            if (module.isEnabled() != enabled) {
                module.setEnabled(enabled);
            }
        }
    }

    public List<IModule> getAll() {
        return Collections.unmodifiableList(this.modules);
    }
}
