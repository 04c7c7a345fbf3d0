/*
 * Boolean config holder whose button press inverts the current value and stores it through set.
 */
package com.pelleno.mods.bhmenu.config.values;

import com.pelleno.mods.bhmenu.config.props.BooleanProperty;

public class BooleanHolder extends ConfigValueHolder<Boolean> {
    public BooleanHolder(BooleanProperty configValue) {
        super(configValue);
    }

    public void toggle() {
        this.set(!value());
    }

    @Override
    public void onButtonPress() {
        this.toggle();
    }
}
