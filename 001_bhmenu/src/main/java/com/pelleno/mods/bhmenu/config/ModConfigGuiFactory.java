/*
 * Supplies the mod's configuration screen to FML: mainConfigGuiClass names ConfigRouterScreen,
 * which FML constructs with the parent screen. No runtime option categories or handlers are
 * offered, so both of those methods return null.
 */
package com.pelleno.mods.bhmenu.config;

import cpw.mods.fml.client.IModGuiFactory;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class ModConfigGuiFactory implements IModGuiFactory {

    @Override
    public void initialize(Minecraft minecraftInstance) {
    }

    @Override
    public Class<? extends GuiScreen> mainConfigGuiClass() {
        return ConfigRouterScreen.class;
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }

    @Override
    public RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element) {
        return null;
    }

    public static class ConfigRouterScreen extends GuiScreen {
        private final GuiScreen parent;

        public ConfigRouterScreen(GuiScreen parent) {
            this.parent = parent;
        }

        @Override
        public void initGui() {
            // Runs each time the router is shown and immediately swaps in PackConfigScreen or
            // UserConfigScreen, chosen by the current value of packEditMode. It hands on parent so
            // the chosen screen returns to the caller rather than to the router.
            mc.displayGuiScreen(GlobalConfigs.packEditMode.getValue()? new PackConfigScreen(parent) : new UserConfigScreen(parent));
        }
    }
}
