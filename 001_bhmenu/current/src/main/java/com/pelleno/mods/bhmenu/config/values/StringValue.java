/*
 * String setting taken from the shared properties exactly as stored.
 */
package com.pelleno.mods.bhmenu.config.values;

import com.pelleno.mods.bhmenu.config.ConfigValue;

import java.util.Properties;

public class StringValue extends ConfigValue<String> {
	
	public StringValue(Properties properties, String key, String defaultValue, String... comments) {
		super(properties, key, defaultValue, comments);
	}
	
	@Override
	public void readValue() {
		// getProperty returns null for an absent key, so value becomes null.
		this.value = this.properties.getProperty(this.key);
	}
	
}
