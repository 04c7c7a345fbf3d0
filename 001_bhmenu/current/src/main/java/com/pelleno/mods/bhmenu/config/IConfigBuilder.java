/*
 * Fluent builder for config entries: define calls return typed value handles, while comment, push
 * and pop return the builder for chaining.
 */
package com.pelleno.mods.bhmenu.config;

/**
 * Universal config builder.
 */
public interface IConfigBuilder {

    IConfigBuilder comment(String... lines);

    IConfigBuilder push(String category);

    IConfigBuilder pop();

    IConfigValue<Boolean> defineBoolean(String id, boolean defaultValue);

    IConfigValue<String> defineString(String id, String defaultValue);

    IConfigValue<Integer> defineInt(String id, int defaultValue, int min, int max);
}
