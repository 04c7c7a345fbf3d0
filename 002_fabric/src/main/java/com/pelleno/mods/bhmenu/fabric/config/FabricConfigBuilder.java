/*
 * Collects config values into one shared Properties object and keeps them in a single properties
 * file. Callers may set a comment and push path segments, then define typed values. Each
 * definition builds a dotted key from the current path, adds its comment to the file header, and
 * registers a value that reads from and writes to the shared properties. load lays the file over
 * the registered defaults, fetches every value and writes the file back.
 */
package com.pelleno.mods.bhmenu.fabric.config;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Properties;

public class FabricConfigBuilder implements IConfigBuilder {

    private final Properties properties = new Properties();
    private final File configFile;
    /**
     * This is the file header text, with one line per comment line in the form "key - text";
     * Properties.store prefixes each line with '#'.
     */
    private final StringBuilder comments = new StringBuilder();
    private final List<FabricConfigValue<?>> values = new ArrayList<>();

    private final Deque<String> pathStack = new ArrayDeque<>();
    private String[] pendingComment = new String[0];

    public FabricConfigBuilder(File configFile) {
        this.configFile = configFile;
    }

    /**
     * Joins the pushed segments with dots, so after push("ui") and push("menu"), key("enabled")
     * gives "ui.menu.enabled"; with nothing pushed, the name is used as it is.
     */
    private String key(String name) {
        if (pathStack.isEmpty())
            return name;
        return String.join(".", pathStack) + "." + name;
    }

    /**
     * Hands the pending comment to exactly one definition and then resets it, so a comment never
     * carries over to the next value.
     */
    private String[] takeComment() {
        String[] c = pendingComment;
        pendingComment = new String[0];
        return c;
    }

    private void appendComment(String key, String[] lines) {
        for (String line : lines)
            comments.append(key).append(" - ").append(line).append('\n');
    }

    @Override
    public IConfigBuilder comment(String... lines) {
        // A second call before a definition replaces the earlier comment instead of adding to it.
        this.pendingComment = lines;
        return this;
    }

    @Override
    public IConfigBuilder push(String name) {
        pathStack.addLast(name);
        return this;
    }

    @Override
    public IConfigBuilder pop() {
        // Popping with no segment pushed does nothing instead of throwing.
        if (!pathStack.isEmpty())
            pathStack.removeLast();
        return this;
    }

    @Override
    public IConfigValue<Boolean> defineBoolean(String name, boolean defaultValue) {
        String[] comment = takeComment();
        String key = key(name);
        appendComment(key, comment);
        FabricConfigValue<Boolean> value = new FabricConfigValue<>(
                properties, key, defaultValue, comment,
                Boolean::parseBoolean, this::save);
        this.values.add(value);
        return value;
    }

    @Override
    public IConfigValue<String> defineString(String name, String defaultValue) {
        String[] comment = takeComment();
        String key = key(name);
        appendComment(key, comment);
        FabricConfigValue<String> value = new FabricConfigValue<>(
                properties, key, defaultValue, comment,
                s -> s, this::save);
        this.values.add(value);
        return value;
    }

    @Override
    public IConfigValue<Integer> defineInt(String name, int defaultValue, int min, int max) {
        String[] comment = takeComment();
        String key = key(name);
        appendComment(key, comment);
        FabricConfigValue<Integer> value = new FabricConfigValue<>(
                properties, key, defaultValue, comment,
                s -> {
                    // Text that is not a number falls back to the default, which is not clamped; a
                    // number is clamped, so "150" with min 0 and max 100 yields 100.
                    try {
                        return Math.clamp(Integer.parseInt(s), min, max); // Out-of-range values are clamped to min/max
                    } catch (NumberFormatException e) {
                        return defaultValue;
                    }
                }, this::save);
        this.values.add(value);
        return value;
    }

    public void load() {
        // A missing file is not an error, because the defaults seeded by each value's constructor
        // stay in place; entries read from the file replace those defaults for matching keys.
        if (configFile.exists())
            try (FileInputStream in = new FileInputStream(configFile)) {
                properties.load(in);
            } catch (IOException e) {
                ModRef.LOGGER.warn("Could not read property file '{}'", configFile.getAbsolutePath(), e);
            }
        for (FabricConfigValue<?> value : values)
            value.fetch();
        // Writing back straight after loading gives a file that lacked some keys those keys, with
        // their default text.
        save();
    }

    public void save() {
        // Each call rewrites the whole file, and every value's save reaches here through its
        // persist callback, so changing one value rewrites all entries.
        try (FileOutputStream out = new FileOutputStream(configFile)) {
            properties.store(out, comments.toString());
        } catch (IOException e) {
            ModRef.LOGGER.warn("Could not store property file '{}'", configFile.getAbsolutePath(), e);
        }
    }

}
