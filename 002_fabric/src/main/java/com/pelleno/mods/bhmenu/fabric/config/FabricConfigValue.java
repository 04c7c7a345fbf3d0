/*
 * Holds one typed config entry backed by a key in a shared Properties object. The constructor
 * seeds the key with the default text, and fetch parses the stored text into the in-memory value.
 * set changes only that in-memory value. save copies it back into the properties and triggers the
 * file write when its text differs.
 */
package com.pelleno.mods.bhmenu.fabric.config;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;

import java.util.Properties;
import java.util.function.Function;

public class FabricConfigValue<T> implements IConfigValue<T> {

    private final Properties properties;
    private final String key;
    private final T defaultValue;
    private final String[] comment;
    private final Function<String, T> parser;
    private final Runnable persist;
    /**
     * Stays null until fetch or set is called.
     */
    private T value;

    public FabricConfigValue(Properties properties, String key, T defaultValue,
                             String[] comment, Function<String, T> parser, Runnable persist) {
        this.properties = properties;
        this.key = key;
        this.defaultValue = defaultValue;
        this.comment = comment;
        this.parser = parser;
        this.persist = persist;
        // putIfAbsent keeps an existing entry, so a key defined twice keeps its first default.
        this.properties.putIfAbsent(key, String.valueOf(defaultValue));
    }

    @Override
    public T value() {
        return this.value;
    }

    @Override
    public void set(T value) {
        this.value = value;
    }

    @Override
    public T getDefault() {
        return this.defaultValue;
    }

    @Override
    public void fetch() {
        // The constructor has already seeded the key, so the default here is only a fallback; the
        // parser decides the result, for example by clamping ints.
        String raw = this.properties.getProperty(this.key, String.valueOf(this.defaultValue));
        this.value = this.parser.apply(raw);
    }

    @Override
    public void save() {
        String current = this.properties.getProperty(this.key);
        String updated = String.valueOf(this.value);
        // Comparing string forms skips the file write and the change flag when nothing differs,
        // for example when a boolean is set back to its stored value.
        if (!updated.equals(current)) {
            this.properties.setProperty(this.key, updated);
            this.persist.run();
            PackConfigScreen.hasChanged = true;
        }
    }

    @Override
    public String[] getComment() {
        return this.comment;
    }

}
