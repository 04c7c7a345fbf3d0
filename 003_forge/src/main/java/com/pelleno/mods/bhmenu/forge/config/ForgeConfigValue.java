/*
 * Wraps one Forge config entry with a local cached copy. The value is read from Forge lazily,
 * edited locally through set, and written back to Forge only when save is called.
 */
package com.pelleno.mods.bhmenu.forge.config;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;

import net.minecraftforge.common.ForgeConfigSpec;

public class ForgeConfigValue<T> implements IConfigValue<T> {
    private final ForgeConfigSpec.ConfigValue<T> configValue;
    private final String[] comment;
    private T value;
    private boolean fetched;

    public ForgeConfigValue(ForgeConfigSpec.ConfigValue<T> configValue, String[] comment) {
        this.configValue = configValue;
        this.comment = comment;
    }

    @Override
    public T value() {
        // The first read pulls the stored value from Forge, and later reads return the cache.
        if (!fetched) {
            fetch();
        }
        return value;
    }

    @Override
    public void set(T value) {
        this.value = value;
        // Marking the value as fetched keeps a later value() call from overwriting the unsaved
        // edit with the stored value.
        this.fetched = true;
    }

    @Override
    public T getDefault() {
        return configValue.getDefault();
    }

    @Override
    public void fetch() {
        // Discards any unsaved local edit.
        this.value = configValue.get();
        this.fetched = true;
    }

    @Override
    public void save() {
        // Writes only on a real change. For example, if the stored value is true and set(false)
        // was called, it saves false and flags the change, but calling set(true) again leads to no
        // write.
        if (!configValue.get().equals(this.value)) {
            configValue.set(this.value);
            configValue.save();
            PackConfigScreen.hasChanged = true;
        }
    }

    @Override
    public String[] getComment() {
        return comment;
    }
}
