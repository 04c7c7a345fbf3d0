/*
 * Base for modules. It keeps the id given at construction and an enabled flag that
 * ModuleList.reload sets from the config. Every settings hook is a no-op or returns false, so a
 * subclass overrides only the settings it actually has.
 */
package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleConfigList;

import java.util.function.Consumer;

/**
 * Tracks the enabled state; modules without settings keep the empty defaults.
 */
public abstract class BaseModule implements IModule {

    /**
     * Starts false, so a module counts as disabled until reload() applies its configured value,
     * which defaults to true.
     */
    private boolean enabled;
    private final String id;

    public BaseModule(String id) {
        this.id = id;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public void buildConfigs(IConfigBuilder builder) {}

    @Override
    public boolean hasPackConfigs() { return false; }

    @Override
    public boolean hasUserConfigs() { return false; }

    @Override
    public void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {}

    @Override
    public void populateUserConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {}

    @Override
    public String getId() {
        return this.id;
    }
}
