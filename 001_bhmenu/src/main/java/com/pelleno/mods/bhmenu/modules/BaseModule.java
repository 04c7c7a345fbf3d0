package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;

import java.util.function.Consumer;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.ConfigCategory;

/**
 * Base module holding an id and an enabled flag, with no-op defaults for every config hook.
 * Enabling registers the module on the Forge event bus and disabling unregisters it, so event
 * handlers in subclasses run only while enabled.
 */
public abstract class BaseModule implements IModule {

    /**
     * Starts false, so a new module is off and unregistered until setEnabled(true).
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
        // Guards against registering or unregistering twice for the same state.
        if (enable == this.enabled) return;
        this.enabled = enable;
        if (enable) {
            MinecraftForge.EVENT_BUS.register(this);
        } else {
            MinecraftForge.EVENT_BUS.unregister(this);
        }
    }

    @Override
    public void buildConfigs(ConfigCategory config) {}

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
