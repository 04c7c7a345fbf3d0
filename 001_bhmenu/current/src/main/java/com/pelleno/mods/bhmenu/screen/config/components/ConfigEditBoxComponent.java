/*
 * Base for text fields bound to one config value. The field starts with the value's string form,
 * and each edit converts the text through getAsConfigValue and sets it on the value at once. save
 * persists the value and discard fetches it back.
 */
package com.pelleno.mods.bhmenu.screen.config.components;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.IConfigurable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class ConfigEditBoxComponent<T, C extends IConfigValue<T>> extends EditBox implements IConfigurable {

    protected C config;

    public ConfigEditBoxComponent(C configValue, Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
        this.config = configValue;

        this.setValue(String.valueOf(config.value()));
        // The responder is attached after setValue, so filling in the starting text does not write
        // back into the config.
        this.setResponder(str -> this.config.set(getAsConfigValue(str)));
        // Puts the cursor and view back at the first character after the text has been set.
        this.moveCursorToStart(false);
    }

    protected abstract T getAsConfigValue(String text);

    @Override
    public void save() {
        this.config.save();
    }

    @Override
    public void discard() {
        this.config.fetch();
    }
}
