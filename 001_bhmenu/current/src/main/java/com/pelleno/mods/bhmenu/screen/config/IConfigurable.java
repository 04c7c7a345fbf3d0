/*
 * Interface requiring implementers to provide two no-argument void methods, save and discard.
 */
package com.pelleno.mods.bhmenu.screen.config;

public interface IConfigurable {

    void save();

    void discard();

}
