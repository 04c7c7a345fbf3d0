/*
 * Integer setting that calls fetch as soon as it is constructed.
 */
package com.pelleno.mods.bhmenu.config.values;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.ConfigValue;

import java.util.Properties;

public class IntValue extends ConfigValue<Integer> {
	
	public IntValue(Properties properties, String key, Integer defaultValue, String... comments) {
		super(properties, key, defaultValue, comments);
		this.fetch();
	}
	
	@Override
	public void readValue() {
		String valueString = "";
		try {
			valueString = this.properties.getProperty(this.key);
			// A missing key gives null, which Integer.valueOf rejects just like non-numeric text,
			// so the warning is logged and value keeps its previous content.
			this.value = Integer.valueOf(valueString);
		} catch (NumberFormatException e) {
			ModRef.LOGGER.warn("Could not parse config property to an integer; key: {}, value: {}", this.key, valueString);
		}
	}
	
}
