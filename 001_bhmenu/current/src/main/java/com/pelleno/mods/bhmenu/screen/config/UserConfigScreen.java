/*
 * Per-user screen that lists every registered module in a full-width selection list with a close
 * button below it. Closing saves all list entries, then saves the configs and reloads the modules
 * only when the static hasChanged flag is set, and then returns to the parent.
 */
package com.pelleno.mods.bhmenu.screen.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleSelectionList;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class UserConfigScreen extends Screen {
    public static final float SPLIT = 0.3f;
    private static final Component TITLE_TEXT = Component.translatable("screen.config.user.title");
    private static final Component CLOSE_TEXT = Component.translatable("screen.config.close");
    private static final Component FEATURES_TEXT = Component.translatable("screen.config.features");

    public static boolean hasChanged = false;
    private Screen parent;
    private ModuleSelectionList moduleSelectionList;

    public UserConfigScreen(Screen parent) {
        super(TITLE_TEXT);
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        // The list is recreated on every init and is 80 pixels shorter than the screen, which
        // leaves room for the close button at height - 28.
        this.moduleSelectionList = new ModuleSelectionList(parent, minecraft, this.width, this.height - 80, 45, 30);

        for (IModule module : ModRoot.INSTANCE.modules.getAll())
            this.moduleSelectionList.addUserEntry(module);

        addRenderableWidget(this.moduleSelectionList);

        // A 200-wide button centred on the screen, so at width 400 it spans 100 to 300.
        Button closeButton = Button.builder(CLOSE_TEXT, btn -> onClose()).pos(this.width / 2 - 100, this.height - 28).width(200).build();
        addRenderableWidget(closeButton);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, TITLE_TEXT, this.width / 2, 10, -1);
        graphics.centeredText(font, FEATURES_TEXT, this.width / 2, 30, -1);
    }

    @Override
    public void onClose() {
        this.moduleSelectionList.saveAll();
        // The flag is cleared after the save and reload, so later closes skip both until something
        // sets it again.
        if (hasChanged) {
            ModRoot.INSTANCE.configs.save();
            ModRoot.INSTANCE.modules.reload();
            hasChanged = false;
        }
        this.minecraft.setScreen(parent);
    }
}
