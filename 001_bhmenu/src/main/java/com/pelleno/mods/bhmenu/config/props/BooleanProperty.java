/*
 * Boolean view of a Forge Property, reading current and default values and writing booleans back.
 */
package com.pelleno.mods.bhmenu.config.props;

import net.minecraftforge.common.config.Property;

public class BooleanProperty extends TypedProperty<Boolean> {

    public BooleanProperty(Property config) {
        super(config);
    }

    @Override
    public Boolean getValue() {
        return config.getBoolean();
    }

    @Override
    public Boolean getDefault() {
        // Parsed text: anything but "true", ignoring case, yields false.
        return Boolean.parseBoolean(config.getDefault());
    }

    @Override
    public void setValue(Boolean value) {
        config.set(value);
    }
}
