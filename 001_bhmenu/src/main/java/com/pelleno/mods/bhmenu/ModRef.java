package com.pelleno.mods.bhmenu;

import java.awt.Desktop;
import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiScreen;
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

    /**
     * Opens the link in the system browser; false when it could not be opened, for example on a
     * machine without a desktop.
     */
    public static boolean openWebLink(String url)
    {
        try
        {
            Desktop.getDesktop().browse(new URI(url));
            return true;
        }
        catch (Exception e)
        {
            LOGGER.warn("Could not open link {}", url, e);
            return false;
        }
    }

    /**
     * Shows the game's confirm-link screen over the given screen; the answer comes back to that
     * screen's confirmClicked with the given id.
     */
    public static void openConfirmLink(GuiScreen parent, String url, int id)
    {
        Minecraft.func_71410_x().func_147108_a(new GuiConfirmOpenLink(parent, url, id, false));
    }
}
