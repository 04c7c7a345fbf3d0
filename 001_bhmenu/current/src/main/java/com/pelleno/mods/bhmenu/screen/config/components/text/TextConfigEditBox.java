/*
 * String field that stores its text unchanged in the bound config value on every edit; save and
 * discard work as in the base edit box.
 */
package com.pelleno.mods.bhmenu.screen.config.components.text;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.components.ConfigEditBoxComponent;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class TextConfigEditBox extends ConfigEditBoxComponent<String, IConfigValue<String>> {

    public TextConfigEditBox(IConfigValue<String> configValue, Font font, int x, int y, int width, int height, Component message) {
        super(configValue, font, x, y, width, height, message);
    }

    @Override
    protected String getAsConfigValue(String text) {
        // No conversion is done, so an empty field stores an empty string.
        return text;
    }
}
