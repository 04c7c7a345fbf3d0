// Stand-in for ModMenu's ModMenuApi: the "modmenu" entrypoint, which gives the mod's config-screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
