/*
 * A button bound to a BooleanHolder with localised true and false captions. After a press that the
 * superclass reports as handled, it re-reads the holder and rewrites the caption, so the label
 * follows whatever the superclass did to the value. Drawing goes through func_191745_a, which
 * subclasses can replace with their own rendering.
 */
package com.pelleno.mods.bhmenu.config.components.toggle;

import com.pelleno.mods.bhmenu.config.components.ConfigButtonComponent;
import com.pelleno.mods.bhmenu.config.values.BooleanHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;

public class BooleanConfigButton extends ConfigButtonComponent<BooleanHolder> {

    /**
     * Both captions are resolved through I18n once, when the class is initialised, and being
     * static final they are not re-read later.
     */
    public static final String TRUE = I18n.func_135052_a("configs.boolean.true");
    public static final String FALSE = I18n.func_135052_a("configs.boolean.false");
    public static String boolText(boolean isTrue) {
        return isTrue ? TRUE : FALSE;
    }

    /**
     * When false, as TickBoxConfigComponent passes, the caption given at construction is never
     * rewritten on a press.
     */
    private final boolean useDefaultText;

    public BooleanConfigButton(int id, BooleanHolder configValue, int x, int y, int width, int height) {
        // The short constructor captions the button from the holder's current value and turns
        // caption updates on.
        this(id, configValue, x, y, width, height, true, boolText(configValue.value()));
    }

    public BooleanConfigButton(int id, BooleanHolder configValue, int x, int y, int width, int height, boolean defaultText, String text) {
        super(id, configValue, x, y, width, height, text);
        this.useDefaultText = defaultText;
    }

    @Override
    public int getX() {
        return field_146128_h;
    }

    @Override
    public int getY() {
        return field_146129_i;
    }

    /**
     * Returns a constant 0 whatever the button's state.
     */
    @Override
    public int func_146200_o() {
        return 0;
    }

    @Override
    public int getHeight() {
        return field_146121_g;
    }

    @Override
    public void setX(int x) {
        this.field_146128_h = x;
    }

    @Override
    public void setY(int y) {
        this.field_146129_i = y;
    }

    @Override
    public void _setWidth(int width) {
        this.field_146120_f = width;
    }

    @Override
    public void draw(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        // TickBoxConfigComponent overrides func_191745_a, so the same draw call renders its
        // texture instead.
        func_191745_a(mc, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // config.value() is read only after super returns true, so a change made during super
        // shows up. For example, if the holder is now false, the caption becomes FALSE; a press
        // not handled leaves the caption alone.
        if (super.func_146116_c(mc, mouseX, mouseY)) {
            if (useDefaultText) field_146126_j = boolText(config.value());
            return true;
        } else {
            return false;
        }
    }

}
