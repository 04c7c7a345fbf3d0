// Stand-in for FML 1.12.2's IModGuiFactory: makes a mod's config screen.
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {
    /**
     * Only the screen maker is declared here; Forge's interface also has initialize and
     * hasConfigGui.
     */
    GuiScreen createConfigGui(GuiScreen parentScreen);
}
