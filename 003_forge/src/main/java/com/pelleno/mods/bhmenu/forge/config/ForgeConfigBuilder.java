/*
 * Adapts the mod's generic config builder interface to Forge's spec builder. Each call is
 * forwarded to the wrapped builder, and each define call wraps the resulting Forge value in a
 * ForgeConfigValue. The comment lines given just before a definition are attached to that
 * definition.
 */
package com.pelleno.mods.bhmenu.forge.config;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;

import net.minecraftforge.common.ForgeConfigSpec;

public class ForgeConfigBuilder implements IConfigBuilder {
    private final ForgeConfigSpec.Builder builder;
    /**
     * Holds the comment lines waiting for the next define call, and stays empty when none are
     * pending.
     */
    private String[] pendingComment = new String[0];

    public ForgeConfigBuilder(ForgeConfigSpec.Builder builder) {
        this.builder = builder;
    }

    public ForgeConfigSpec.Builder raw() {
        return builder;
    }

    /**
     * Resets the pending comment after handing it out, so a comment applies to one definition only
     * and later values do not inherit it.
     */
    private String[] takeComment() {
        String[] c = pendingComment;
        pendingComment = new String[0];
        return c;
    }

    @Override
    public IConfigBuilder comment(String... lines) {
        pendingComment = lines;
        // The lines are also passed to Forge, which writes them above the next entry in the config
        // file.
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
        return new ForgeConfigValue<>(builder.define(name, defaultValue), takeComment());
    }

    @Override
    public IConfigValue<String> defineString(String name, String defaultValue) {
        return new ForgeConfigValue<>(builder.define(name, defaultValue), takeComment());
    }

    @Override
    public IConfigValue<Integer> defineInt(String name, int defaultValue, int min, int max) {
        // Forge enforces the min..max range on the stored value.
        return new ForgeConfigValue<>(builder.defineInRange(name, defaultValue, min, max), takeComment());
    }
}
