/*
 * Boolean setting read from the shared properties, with toggle flipping the current value through
 * setValue.
 */
package com.pelleno.mods.bhmenu.config.values;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.ConfigValue;

import java.util.Properties;

public class BooleanValue extends ConfigValue<Boolean> {
	
	public BooleanValue(Properties properties, String key, Boolean defaultValue, String... comments) {
		super(properties, key, defaultValue, comments);
	}

	@Override
	public void readValue() {
		String valueString = "";
		try {
			valueString = this.properties.getProperty(this.key);
			// Boolean.valueOf gives true only for "true" in any letter case, so a missing key or
			// any other text reads as false.
			this.value = Boolean.valueOf(valueString);
		} catch (NumberFormatException e) {
			ModRef.LOGGER.warn("Could not parse config property to a boolean; key: {}, value: {}", this.key, valueString);
		}
	}
	
	public void toggle() {
		this.setValue(!this.getValue());
	}
	
}
