/*
 * Two-state button for a boolean config value. The short constructor labels it with the translated
 * TRUE or FALSE text and relabels it after each press. The long constructor lets subclasses pass
 * their own label and handler and turn the relabelling off.
 */
package com.pelleno.mods.bhmenu.screen.config.components.toggle;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.components.ConfigButtonComponent;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

/**
 * Pressing toggles the value by setting its opposite, after the caller's own handler has run.
 */
public abstract class BooleanConfigButton extends ConfigButtonComponent<IConfigValue<Boolean>> {

    public static final Component TRUE = Component.translatable("configs.boolean.true");
    public static final Component FALSE = Component.translatable("configs.boolean.false");
    /**
     * When true, onPress sets the label again from the new value; subclasses that draw the state
     * themselves pass false.
     */
    private final boolean useDefaultText;

    public BooleanConfigButton(IConfigValue<Boolean> configValue, int x, int y, int width, int height) {
        this(configValue, x, y, width, height, true, boolText(configValue.value()), b -> {
        });
    }

    public BooleanConfigButton(IConfigValue<Boolean> configValue, int x, int y, int width, int height, boolean defaultText, Component text, Button.OnPress onPress) {
        // The callback flips the stored value, so true becomes false and false becomes true; the
        // base onPress calls it.
        super(configValue, x, y, width, height, text, onPress, value -> value.set(!value.value()));
        this.useDefaultText = defaultText;
    }

    public static Component boolText(boolean isTrue) {
        return isTrue ? TRUE : FALSE;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // The label is updated after super.onPress, because the value is only flipped inside that
        // call.
        super.onPress(input);
        if (this.useDefaultText) this.setMessage(boolText(this.config.value()));
    }
}
