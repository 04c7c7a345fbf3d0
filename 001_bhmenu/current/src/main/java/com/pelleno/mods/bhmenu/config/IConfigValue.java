/*
 * Typed handle to one config entry.
 */
package com.pelleno.mods.bhmenu.config;

/**
 * Universal config value.
 */
public interface IConfigValue<T> {

    T value();

    void set(T value);

    T getDefault();

    void fetch();

    void save();

    String[] getComment();

    /**
     * The default body does nothing, so implementations may override it.
     */
    default void onButtonPress() {

    }
}
