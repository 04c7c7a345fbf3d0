package com.pelleno.mods.bhmenu;

import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModRef
{
    public static final String ID = "bhmenu";
    public static final String NAME = "PelleNo Menu";

    public static final Logger LOGGER = LogManager.getLogger(ID);

    /**
     * Builds a resource location in this mod's namespace, so the path resolves under the mod's own
     * assets folder.
     */
    public static ResourceLocation res(String path)
    {
        return new ResourceLocation(ID, path);
    }

    /** Custom widget texture sheet. */
    public static final ResourceLocation CUSTOM_WIDGETS = res("textures/gui/custom_widgets.png");
}
