/*
 * An edit box for a StringHolder. It passes the field's text to the holder unchanged and exposes
 * the inherited position and size fields through the IGuiComponent accessors for list layout.
 */
package com.pelleno.mods.bhmenu.config.components.text;

import com.pelleno.mods.bhmenu.config.components.ConfigEditBoxComponent;
import com.pelleno.mods.bhmenu.config.values.StringHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

public class TextConfigEditBox extends ConfigEditBoxComponent<String, StringHolder> {

    public TextConfigEditBox(int id, StringHolder configValue, FontRenderer font, int x, int y, int width, int height, String text) {
        super(id, configValue, font, x, y, width, height, text);
    }

    @Override
    protected String getAsConfigValue(String text) {
        // No conversion or validation: whatever text the callback reports, including an empty
        // string, becomes the holder's value.
        return text;
    }

    @Override
    public int getX() {
        return field_146209_f;
    }

    @Override
    public int getY() {
        return field_146210_g;
    }

    @Override
    public int getHeight() {
        return field_146219_i;
    }

    @Override
    public void setX(int x) {
        this.field_146209_f = x;
    }

    @Override
    public void setY(int y) {
        this.field_146210_g = y;
    }

    @Override
    public void _setWidth(int width) {
        this.field_146218_h = width;
    }

    /**
     * Drawing ignores every argument and calls only func_146194_f, as IntegerConfigEditBox does.
     */
    @Override
    public void draw(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        func_146194_f();
    }
}
