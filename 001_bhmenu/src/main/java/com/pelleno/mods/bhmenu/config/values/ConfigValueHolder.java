package com.pelleno.mods.bhmenu.config.values;

import com.pelleno.mods.bhmenu.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.config.props.TypedProperty;

import net.minecraftforge.common.config.Property;

/**
 * Buffers a config value so edits can be made and discarded before being written back with save().
 */
public abstract class ConfigValueHolder<T> {

    private final TypedProperty<T> configValue;
    private T value;

    public ConfigValueHolder(TypedProperty<T> configValue) {
        this.configValue = configValue;
        // Runs in the constructor, so value already matches the config once construction finishes.
        fetch();
    }

    /**
     * Returns the internal value of the config value
     *
     * @return The internal value
     */
    public T value() {
        return value;
    }

    /**
     * Sets the internal value
     *
     * @param value The new value of the internal value
     */
    public void set(T value) {
        this.value = value;
    }

    /**
     * Returns the underlying {@link net.minecraftforge.common.config.Property}
     *
     * @return The property
     */
    public Property config() {
        return configValue.getConfig();
    }

    /**
     * Returns the default value of the config value
     *
     * @return The default value
     */
    public T getDefault() {
        return configValue.getDefault();
    }

    /**
     * Sets the Internal value from the config
     */
    public void fetch() {
        this.value = configValue.getValue();
    }

    /**
     * Saves the internal value to the config
     */
    public void save() {
        // The stored value is used as the receiver, so a null from the config throws; writing only
        // on a real difference keeps hasChanged false when nothing was edited.
        if (!configValue.getValue().equals(this.value)) {
            this.configValue.setValue(this.value);
            // A global flag that is only ever set here, never cleared.
            PackConfigScreen.hasChanged = true;
        }
    }

    public void onButtonPress() {}
}
