/*
 * An edit box for an IntegerHolder. It parses typed text into an Integer and exposes the inherited
 * position and size fields through the IGuiComponent accessors so a list can lay it out.
 */
package com.pelleno.mods.bhmenu.config.components.text;

import com.pelleno.mods.bhmenu.config.components.ConfigEditBoxComponent;
import com.pelleno.mods.bhmenu.config.values.IntegerHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.StringUtils;

public class IntegerConfigEditBox extends ConfigEditBoxComponent<Integer, IntegerHolder> {

    public IntegerConfigEditBox(int id, IntegerHolder configValue, FontRenderer font, int x, int y, int width, int height, String text) {
        super(id, configValue, font, x, y, width, height, text);
    }

    @Override
    protected Integer getAsConfigValue(String text) {
        // Text that StringUtils.func_151246_b accepts yields 0, not the default. Unreadable text
        // such as "12a", or "99999999999" (past int range), throws NumberFormatException and falls
        // back to config.getDefault().
        if (StringUtils.func_151246_b(text)) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            return config.getDefault();
        }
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

    /**
     * setX, setY and _setWidth write the inherited fields in place; no height setter is offered,
     * so a list can only centre on the existing height.
     */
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

    @Override
    public void draw(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        // Only func_146194_f is called; mc, the mouse position and partialTicks are ignored.
        func_146194_f();
    }
}
