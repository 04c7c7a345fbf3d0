/*
 * String-typed config holder that adds nothing to the ConfigValueHolder behaviour it inherits.
 */
package com.pelleno.mods.bhmenu.config.values;

import com.pelleno.mods.bhmenu.config.props.TypedProperty;

public class StringHolder extends ConfigValueHolder<String> {
    public StringHolder(TypedProperty<String> configValue) {
        super(configValue);
    }
}
