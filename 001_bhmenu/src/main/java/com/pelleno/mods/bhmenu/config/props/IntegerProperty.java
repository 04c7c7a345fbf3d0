/*
 * Integer view of a Forge Property, reading current and default values and writing integers back.
 */
package com.pelleno.mods.bhmenu.config.props;

import net.minecraftforge.common.config.Property;

public class IntegerProperty extends TypedProperty<Integer> {

    public IntegerProperty(Property config) {
        super(config);
    }

    @Override
    public Integer getValue() {
        return config.getInt();
    }

    @Override
    public Integer getDefault() {
        // Default text must be a decimal int, or parseInt throws NumberFormatException.
        return Integer.parseInt(config.getDefault());
    }

    @Override
    public void setValue(Integer value) {
        config.set(value);
    }
}
