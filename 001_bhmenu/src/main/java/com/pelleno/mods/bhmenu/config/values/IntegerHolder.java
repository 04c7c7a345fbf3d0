/*
 * Integer-typed config holder that adds nothing to the ConfigValueHolder behaviour it inherits.
 */
package com.pelleno.mods.bhmenu.config.values;

import com.pelleno.mods.bhmenu.config.props.TypedProperty;

public class IntegerHolder extends ConfigValueHolder<Integer> {
    public IntegerHolder(TypedProperty<Integer> configValue) {
        super(configValue);
    }
}
