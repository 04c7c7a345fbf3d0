// Stand-in for FML 1.12.2's FMLClientHandler: the config-screen factory of a mod, from the class its @Mod names as
// guiFactory; that class is an FML 1.7.10-style factory, opened as FML does: its mainConfigGuiClass, built with
// the parent screen.
package net.minecraftforge.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.ModContainer;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    /** Null for a mod without a gui factory. */
    public IModGuiFactory getGuiFactoryFor(ModContainer mod) {
        if (mod.guiFactory.isEmpty()) return null;
        try {
            // Each call makes and initializes a new factory; FML makes each mod's factory once at
            // startup.
            cpw.mods.fml.client.IModGuiFactory factory = (cpw.mods.fml.client.IModGuiFactory) Class.forName(mod.guiFactory, true,
                    mod.mod.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
            factory.initialize(Minecraft.func_71410_x());
            return parent -> {
                try {
                    return factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(parent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot open the config screen of " + mod.modId, e);
                }
            };
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the gui factory " + mod.guiFactory, e);
        }
    }
}
