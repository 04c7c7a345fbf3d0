/*
 * Queries the running mod loader: its name, loaded mods, and development mode.
 */
package com.pelleno.mods.bhmenu.platform.services;

public interface IPlatformHelper {

    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();
}
