/*
 * An editable text field bound to a ConfigValueHolder. Each subclass turns the field's string into
 * the holder's type through getAsConfigValue. The string callback func_175319_a stores that
 * converted value in the holder, and save hands off to the holder's own save. The constructor
 * registers this object as its own GuiResponder, so those callbacks arrive here.
 */
package com.pelleno.mods.bhmenu.config.components;

import com.pelleno.mods.bhmenu.client.screen.IGuiComponent;
import com.pelleno.mods.bhmenu.config.IConfigurable;
import com.pelleno.mods.bhmenu.config.values.ConfigValueHolder;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiPageButtonList;
import net.minecraft.client.gui.GuiTextField;

public abstract class ConfigEditBoxComponent<T, C extends ConfigValueHolder<T>>
        extends GuiTextField implements IConfigurable, IGuiComponent, GuiPageButtonList.GuiResponder {

    protected C config;

    public ConfigEditBoxComponent(int id, C config, FontRenderer font, int x, int y, int width, int height, String text) {
        this(id, config, font, x, y, width, height, null, text);
    }

    public ConfigEditBoxComponent(int id, C config, FontRenderer font, int x, int y, int width, int height, GuiTextField previous, String text) {
        super(id, font, x, y, width, height);
        // The text argument is used only when no previous field is given. After it, the holder's
        // current value goes to func_146180_a, and then previous's func_146179_b result if there
        // is one.
        if (previous == null) func_146180_a(text);
        this.config = config;
        this.func_146180_a(String.valueOf(config.value()));
        func_175207_a(this);
        func_146196_d();
        if (previous != null) this.func_146180_a(previous.func_146179_b());
    }

    /**
     * Called from func_175319_a with whatever text the field reports, so implementations need an
     * answer for empty or unparsable text rather than throwing.
     */
    protected abstract T getAsConfigValue(String text);

    @Override
    public void save() {
        config.save();
    }

    @Override
    public void func_175321_a(int id, boolean value) { }

    @Override
    public void func_175320_a(int id, float value) { }

    @Override
    public void func_175319_a(int id, String text) {
        config.set(getAsConfigValue(text));
    }
}
