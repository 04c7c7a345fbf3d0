/*
 * Holds a set of settings backed by one shared Properties object and one file. The define methods
 * build a typed value on those properties, append its key and comments to a shared header, and
 * register it. save pushes changed values into the properties and writes the file with that
 * header. load re-reads the file and then calls fetch on every registered value, so values should
 * be defined before load.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.values.BooleanValue;
import com.pelleno.mods.bhmenu.config.values.IntValue;
import com.pelleno.mods.bhmenu.config.values.StringValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Config {
	private final Properties configProperties;
	private final File configFile;
	/**
	 * One line per comment in the form key - comment, so defineInt("size", 3, "Menu size") adds
	 * "size - Menu size"; save uses the whole text as the file header.
	 */
	private final StringBuilder comments;
	private final List<ConfigValue<?>> values;
	
	public Config(Properties properties, File configFile) {
		this.configProperties = properties;
		this.configFile = configFile;
		this.comments = new StringBuilder();
		this.values = new ArrayList<>();
	}
	
	public StringBuilder getComments() {
		return this.comments;
	}
	
	public IntValue defineInt(String key, int def, String... comments) {
		IntValue value = new IntValue(this.configProperties, key, def, comments);
		return this.define(key, value, comments);
	}

	public StringValue defineString(String key, String def, String... comments) {
		StringValue value = new StringValue(this.configProperties, key, def);
		return this.define(key, value, comments);
	}

	public BooleanValue defineBoolean(String key, boolean def, String... comments) {
		BooleanValue value = new BooleanValue(this.configProperties, key, def);
		return this.define(key, value, comments);
	}
	
	/**
	 * Values are kept in definition order, which save follows; defining a key twice registers a
	 * second value on the same property.
	 */
	private <T extends ConfigValue<?>> T define(String key, T configValue, String... comments) {
		for (String comment : comments) {
			this.comments.append(key).append(" - ").append(comment).append('\n');
		}
		this.values.add(configValue);
		return configValue;
	}

	public void save() {
		// Only values reporting a change are written into the properties, and each is cleared
		// right after writing.
		this.values.stream()
				.filter(ConfigValue::hasChanged)
				.forEachOrdered(value -> {
					value.writeValue();
					value.clearChanged();
				});
		// store writes every entry in the properties, including keys read by load that no value
		// defines; an IO failure is only logged.
		try (FileOutputStream stream = new FileOutputStream(this.configFile)) {
			this.configProperties.store(stream, this.comments.toString());
		} catch (IOException e) {
			ModRef.LOGGER.warn("Could not store property file '" + this.configFile.getAbsolutePath() + "'", e);
		}
	}

	public void load() {
		// Without a file, neither the properties nor the values change.
		if (this.configFile.exists()) {
			try (FileInputStream stream = new FileInputStream(this.configFile)) {
				this.configProperties.load(stream);
				// Fetching runs only after parsing, so each value sees the newly loaded property.
				this.values.forEach(ConfigValue::fetch);
			} catch (IOException e) {
				ModRef.LOGGER.warn("Could not read property file '" + this.configFile.getAbsolutePath() + "'", e);
			}
		}
	}

}
