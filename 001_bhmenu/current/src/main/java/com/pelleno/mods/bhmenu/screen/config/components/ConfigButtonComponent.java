/*
 * Base for buttons that edit one config value. A press runs the caller's OnPress handler first and
 * then passes the held value to the changeConfig callback, which makes the actual edit. save
 * writes the value out and discard re-reads it with fetch, dropping edits not yet saved.
 */
package com.pelleno.mods.bhmenu.screen.config.components;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.IConfigurable;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class ConfigButtonComponent<T extends IConfigValue<?>> extends Button implements IConfigurable {

    protected Consumer<T> changeConfig;
    protected T config;

    public ConfigButtonComponent(T config, int x, int y, int width, int height, Component text, OnPress onPress, Consumer<T> changeConfig) {
        super(x, y, width, height, text, onPress, Button.DEFAULT_NARRATION);
        this.config = config;
        this.changeConfig = changeConfig;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // The handler runs before changeConfig, so it still sees the value as it was before this
        // press.
        super.onPress.onPress(this);
        changeConfig.accept(this.config);
    }

    @Override
    public void save() {
        this.config.save();
    }

    @Override
    public void discard() {
        this.config.fetch();
    }

    public T getConfig() {
        return this.config;
    }
}
