package com.pelleno.mods.bhmenu.neoforge.config;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;

import net.neoforged.neoforge.common.ModConfigSpec;

public class NeoForgeConfigValue<T> implements IConfigValue<T> {

    private final ModConfigSpec.ConfigValue<T> configValue;
    private final String[] comment;
    private T value;
    private boolean fetched;

    public NeoForgeConfigValue(ModConfigSpec.ConfigValue<T> configValue, String[] comment) {
        this.configValue = configValue;
        this.comment = comment;
    }

    @Override
    public T value() {
        if (!fetched) {
            fetch();
        }
        return value;
    }

    @Override
    public void set(T value) {
        this.value = value;
        // Marked as fetched so a later value() returns this edit instead of rereading the spec.
        this.fetched = true;
    }

    @Override
    public T getDefault() {
        return configValue.getDefault();
    }

    @Override
    public void fetch() {
        // Caches one spec entry's value. It reads the value lazily from the spec, and set()
        // changes only the cached copy. The value is written back to the spec only in save().
        this.value = configValue.get();
        this.fetched = true;
    }

    @Override
    public void save() {
        // Writes and saves only when the cache differs from the stored value, then raises
        // PackConfigScreen's change flag.
        if (!configValue.get().equals(value)) {
            configValue.set(value);
            configValue.save();
            PackConfigScreen.hasChanged = true;
        }
    }

    @Override
    public String[] getComment() {
        return comment;
    }
}
