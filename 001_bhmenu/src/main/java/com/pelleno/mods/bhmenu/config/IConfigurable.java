/*
 * Declares a single no-argument save operation that implementers provide.
 */
package com.pelleno.mods.bhmenu.config;

public interface IConfigurable {
    void save();
}
