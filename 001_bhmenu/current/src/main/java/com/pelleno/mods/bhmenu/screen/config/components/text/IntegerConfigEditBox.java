/*
 * Integer field whose text is parsed into the bound value on every edit.
 */
package com.pelleno.mods.bhmenu.screen.config.components.text;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.components.ConfigEditBoxComponent;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class IntegerConfigEditBox extends ConfigEditBoxComponent<Integer, IConfigValue<Integer>> {

    public IntegerConfigEditBox(IConfigValue<Integer> configValue, Font font, int x, int y, int width, int height, Component message) {
        super(configValue, font, x, y, width, height, message);
    }

    @Override
    protected Integer getAsConfigValue(String text) {
        // An empty field gives 0 and not the default, so clearing the box sets the value to 0.
        if (text == null || text.isEmpty())
            return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return this.config.getDefault();
        }
    }
}
