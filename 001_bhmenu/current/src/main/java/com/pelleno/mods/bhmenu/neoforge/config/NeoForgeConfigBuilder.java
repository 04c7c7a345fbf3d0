/*
 * Adapts the mod's IConfigBuilder calls onto a NeoForge ModConfigSpec.Builder and wraps each
 * defined entry in a NeoForgeConfigValue. A comment() call is forwarded to the spec and also held
 * as pending. The next define call hands those same lines to its wrapper and then clears them.
 */
package com.pelleno.mods.bhmenu.neoforge.config;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;

import net.neoforged.neoforge.common.ModConfigSpec;

public class NeoForgeConfigBuilder implements IConfigBuilder {

    private final ModConfigSpec.Builder builder;
    /**
     * Empty rather than null, so getComment() on an entry defined without comment() returns an
     * empty array.
     */
    private String[] pendingComment = new String[0];

    public NeoForgeConfigBuilder(ModConfigSpec.Builder builder) {
        this.builder = builder;
    }

    public ModConfigSpec.Builder raw() {
        return builder;
    }

    private String[] takeComment() {
        String[] c = pendingComment;
        // Reset so one comment attaches to one entry, and a later define without its own comment()
        // gets an empty array.
        pendingComment = new String[0];
        return c;
    }

    @Override
    public IConfigBuilder comment(String... lines) {
        pendingComment = lines;
        builder.comment(lines);
        return this;
    }

    @Override
    public IConfigBuilder push(String name) {
        builder.push(name);
        return this;
    }

    @Override
    public IConfigBuilder pop() {
        builder.pop();
        return this;
    }

    @Override
    public IConfigValue<Boolean> defineBoolean(String name, boolean defaultValue) {
        return new NeoForgeConfigValue<>(builder.define(name, defaultValue), takeComment());
    }

    @Override
    public IConfigValue<String> defineString(String name, String defaultValue) {
        return new NeoForgeConfigValue<>(builder.define(name, defaultValue), takeComment());
    }

    @Override
    public IConfigValue<Integer> defineInt(String name, int defaultValue, int min, int max) {
        return new NeoForgeConfigValue<>(builder.defineInRange(name, defaultValue, min, max), takeComment());
    }
}
