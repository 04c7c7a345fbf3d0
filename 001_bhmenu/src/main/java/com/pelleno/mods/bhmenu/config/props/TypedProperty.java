package com.pelleno.mods.bhmenu.config.props;

import net.minecraftforge.common.config.Property;

/**
 * Typed wrapper around a {@link Property}
 */
public abstract class TypedProperty<T> {
    /**
     * Shared by every subclass; writes through it change the live Forge config, not a copy held
     * here.
     */
    protected final Property config;

    public TypedProperty(Property config) {
        this.config = config;
    }

    /**
     * Reads the property's configuration value and returns the associated value
     * @return The value of the property
     */
    public abstract T getValue();

    /**
     * Reads the property's default configuration value and returns the associated value
     * @return The default value of the property
     */
    public abstract T getDefault();

    /**
     * Sets the underlying property's configuration value, doesn't update the {@link com.pelleno.mods.bhmenu.config.values.ConfigValueHolder} associated.
     * @param value The new value
     */
    public abstract void setValue(T value);

    /**
     * Exposes the raw Property so callers can reach comments, ranges or defaults not wrapped here.
     */
    public Property getConfig() {
        return config;
    }
}
