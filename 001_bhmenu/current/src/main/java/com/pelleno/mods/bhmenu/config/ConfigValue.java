/*
 * Base for typed config entries stored as strings in a shared Properties table. The constructor
 * seeds the key with the default and then loads it. Subclasses parse the stored string in
 * readValue, and writeValue stores the current value back and flags the change.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;

import java.util.Properties;

public abstract class ConfigValue<T> {
	protected final Properties properties;
	protected final String key;

	protected final T defaultValue;

	protected String[] comments;
	protected T value;

	private boolean changed;

	public ConfigValue(Properties properties, String key, T defaultValue, String... comments) {
		this.properties = properties;
		this.key = key;
		this.defaultValue = defaultValue;
		this.comments = comments;

		// An existing stored value is kept, so the default only fills new keys.
		this.properties.computeIfAbsent(this.key, (it) -> String.valueOf(defaultValue));
		fetch();
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	public void fetch() {
		readValue();
		changed = false;
	}

	public void fetchDefaultValue() {
		setValue(defaultValue);
		writeValue();
	}

	public T getDefault() {
		return defaultValue;
	}

	public String[] getComments() {
		return comments;
	}

	public boolean hasChanged() {
		return changed;
	}

	protected void clearChanged() {
		this.changed = false;
	}

	public void writeValue() {
		// String forms are compared, so writing the stored value again sets no change flag. fetch
		// clears the flag.
		if (!this.properties.get(key).equals(String.valueOf(this.value))) {
			this.properties.put(key, String.valueOf(this.value));
			changed = true;
			PackConfigScreen.hasChanged = true;
		}
	}

	public abstract void readValue();
}
