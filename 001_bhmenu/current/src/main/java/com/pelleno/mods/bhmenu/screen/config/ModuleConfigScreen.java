/*
 * Screen that edits one module's settings through a ModuleConfigList filled by the supplied
 * populator, then returns to the parent screen. Save tells the list to save all its entries and
 * discard tells it to discard them; either way the screen then closes.
 */
package com.pelleno.mods.bhmenu.screen.config;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleConfigList;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModuleConfigScreen extends Screen {
    private static final Component SAVE_TEXT = Component.translatable("screen.config.save");
    private static final Component DISCARD_TEXT = Component.translatable("screen.config.discard");
    private final BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator;
    private Screen parent;
    private IModule module;
    private ModuleConfigList configList;

    public ModuleConfigScreen(Screen parent, IModule module, BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator) {
        // The title key is built from the module id, so an id of foo gives
        // screen.config.modules.foo.name.
        super(Component.translatable("screen.config.modules." + module.getId() + ".name"));
        this.parent = parent;
        this.module = module;
        this.configPopulator = configPopulator;
    }

    @Override
    protected void init() {
        super.init();

        // init runs again on each resize, so the list is built and populated only once, and the
        // same instance, with any unsaved edits, is re-added.
        if (configList == null) {
            configList = new ModuleConfigList(this, minecraft, this.width, this.height - 80, 45, 30);
            configList.populateModuleConfigList(configPopulator);
        }

        addRenderableWidget(configList);

        // Two 100-wide buttons sit 5 pixels either side of the centre. At width 400 save spans 95
        // to 195 and discard spans 205 to 305.
        Button saveButton = Button.builder(SAVE_TEXT, this::saveAndExit).pos(this.width / 2 - 105, this.height - 30).width(100).build();
        Button discardButton = Button.builder(DISCARD_TEXT, this::discardAndExit).pos(this.width / 2 + 5, this.height - 30).width(100).build();
        addRenderableWidget(saveButton);
        addRenderableWidget(discardButton);
    }

    private void saveAndExit(Button button) {
        ModRef.LOGGER.info("Saving config changes");
        configList.saveAll();
        onClose();
    }

    private void discardAndExit(Button button) {
        configList.discardAll();
        ModRef.LOGGER.info("Discarding config changes");
        onClose();
    }

    /**
     * This only returns to the parent and neither saves nor discards, so that work is left to the
     * two buttons.
     */
    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }
}
