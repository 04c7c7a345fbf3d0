/*
 * String view of a Forge Property: current and default text are returned unparsed, and setValue
 * writes the string straight back.
 */
package com.pelleno.mods.bhmenu.config.props;

import net.minecraftforge.common.config.Property;

public class StringProperty extends TypedProperty<String> {

    public StringProperty(Property config) {
        super(config);
    }

    @Override
    public String getValue() {
        return config.getString();
    }

    @Override
    public String getDefault() {
        return config.getDefault();
    }

    @Override
    public void setValue(String value) {
        config.set(value);
    }
}
