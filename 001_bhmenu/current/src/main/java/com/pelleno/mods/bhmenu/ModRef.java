package com.pelleno.mods.bhmenu;

import net.minecraft.resources.Identifier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModRef {
    public static final String ID = "bhmenu";

    public static final Logger LOGGER = LogManager.getLogger(ID);

    /**
     * Builds an id in this mod's namespace, so the path resolves under the mod's own assets folder.
     */
    public static Identifier res(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }
}
