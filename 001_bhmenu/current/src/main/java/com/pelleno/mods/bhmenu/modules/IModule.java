package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleConfigList;

import java.util.function.Consumer;

/**
 * A feature that can be switched on and off and can add its own settings to its config category.
 */
public interface IModule {

    boolean isEnabled();

    /**
     * Called from {@link ModuleList#reload()} when the configured state differs
     *
     * @param enable If the module should be enabled
     */
    void setEnabled(boolean enable);

    /**
     * Called once per module inside its own category, after the "enabled" value is defined.
     */
    void buildConfigs(IConfigBuilder builder);

    boolean hasPackConfigs();

    boolean hasUserConfigs();

    void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries);

    void populateUserConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries);

    /**
     * Used as the config category name and as the key for the enabled value, so it must be unique.
     */
    String getId();
}
