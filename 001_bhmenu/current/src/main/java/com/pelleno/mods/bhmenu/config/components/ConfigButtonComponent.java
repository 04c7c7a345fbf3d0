/*
 * Minecraft button bound to one config value: a press runs the given action, then tells the value,
 * while save and discard pass through to the value's save and fetch.
 */
package com.pelleno.mods.bhmenu.config.components;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.IConfigurable;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public abstract class ConfigButtonComponent<T extends IConfigValue<?>> extends Button implements IConfigurable {
	/**
	 * Do-nothing action for subclasses whose press should only reach the config value.
	 */
	protected static final Button.OnPress NO_PRESS = b -> {};
	protected T config;
	
	public ConfigButtonComponent(T config, int x, int y, int width, int height, Component text, Button.OnPress onPress) {
        super(x, y, width, height, text, onPress, DEFAULT_NARRATION);
        this.config = config;
    }
	
	@Override
	public void onPress(@NonNull InputWithModifiers input) {
		// The button's own action runs before the value reacts.
		this.onPress.onPress(this);
		config.onButtonPress();
	}
	
	@Override
	public void save() {
		config.save();
	}
	
	@Override
	public void discard() {
		config.fetch();
	}
	
	public T getConfig() {
		return config;
	}
}
