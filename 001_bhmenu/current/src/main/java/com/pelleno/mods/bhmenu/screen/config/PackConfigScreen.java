/*
 * Two-column screen for pack-wide settings. The left 30% holds edit boxes for the pack and partner
 * ids, a pack edit mode tick box and a close button, and the right part lists every registered
 * module. The widgets are rebuilt on every init from the current ModRoot configs and modules.
 * Closing writes each widget back into its config value, then saves the configs and reloads the
 * modules only if the static hasChanged flag is set, and then returns to the parent.
 */
package com.pelleno.mods.bhmenu.screen.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.components.text.TextConfigEditBox;
import com.pelleno.mods.bhmenu.screen.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleSelectionList;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class PackConfigScreen extends Screen {
    /**
     * Fraction of the screen width given to the left column. extractRenderState recomputes the
     * same split to place its labels.
     */
    public static final float SPLIT = 0.3f;
    private static final Component MOD_TEXT = Component.translatable("screen.config.mod");
    private static final Component CLOSE_TEXT = Component.translatable("screen.config.close");
    private static final Component FEATURES_TEXT = Component.translatable("screen.config.features");
    private static final Component PACK_ID_TEXT = Component.translatable("config.pack_id");
    private static final Component PARTNER_ID_TEXT = Component.translatable("config.partner_id");
    private static final Component PACK_EDIT_MODE_TEXT = Component.translatable("config.pack_edit_mode");
    /**
     * Static, so it outlives a single screen instance. onClose reads it to decide whether to save
     * and reload, and clears it afterwards.
     */
    public static boolean hasChanged = false;

    private Screen parent;
    private ModuleSelectionList moduleSelectionList;
    private TextConfigEditBox packIdEditBox;
    private TextConfigEditBox partnerIdEditBox;
    private TickBoxConfigComponent enableConfigScreenTickButton;

    public PackConfigScreen(Screen parent) {
        super(Component.translatable("screen.config.pack.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        // At width 400 the split is 120: the module list starts at x 120 and is 280 wide, the edit
        // boxes sit at x 10 and the tick box sits at x 50.
        int splitWidth = (int) (this.width * SPLIT);
        this.moduleSelectionList = new ModuleSelectionList(this, this.minecraft, this.width - splitWidth, this.height, 45, 30);
        this.moduleSelectionList.setX(splitWidth);

        for (IModule module : ModRoot.INSTANCE.modules.getAll())
            this.moduleSelectionList.addPackEntry(module);

        GlobalConfigs configs = ModRoot.INSTANCE.configs;

        int boxWidth = 100;
        this.packIdEditBox = new TextConfigEditBox(configs.packId, this.font, (splitWidth - boxWidth) / 2, 75, boxWidth, 20, CommonComponents.EMPTY);
        this.addRenderableWidget(this.packIdEditBox);
        this.partnerIdEditBox = new TextConfigEditBox(configs.partnerId, this.font, (splitWidth - boxWidth) / 2, 125, boxWidth, 20, CommonComponents.EMPTY);
        this.addRenderableWidget(this.partnerIdEditBox);
        this.partnerIdEditBox.setCanLoseFocus(true);

        // Capped at 160 and kept 10 pixels clear of each side of the column. At a split of 120 it
        // is 100 wide and starts at x 10.
        int buttonWidth = Math.min(splitWidth - 20, 160);
        this.enableConfigScreenTickButton = new TickBoxConfigComponent(configs.packEditMode, splitWidth / 2 - 10, this.height - 55, 20, 20);
        this.addRenderableWidget(enableConfigScreenTickButton);

        Button closeButton = Button.builder(CLOSE_TEXT, btn -> onClose()).pos((splitWidth - buttonWidth) / 2, this.height - 28).width(buttonWidth).build();
        addRenderableWidget(closeButton);

        addRenderableWidget(this.moduleSelectionList);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int splitWidth = (int) (this.width * SPLIT);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, MOD_TEXT, this.width / 2, 10, -1);
        graphics.centeredText(this.font, FEATURES_TEXT, (this.width + splitWidth) / 2, 30, -1);
        // Each id label is drawn 15 pixels above its edit box, which sits at y 75 or y 125.
        graphics.centeredText(this.font, PACK_ID_TEXT, splitWidth / 2, 60, -1);
        graphics.centeredText(this.font, PARTNER_ID_TEXT, splitWidth / 2, 110, -1);
        // Placed one text line above the tick box, which starts at height - 55.
        graphics.centeredText(this.font, PACK_EDIT_MODE_TEXT, splitWidth / 2, this.height - 57 - this.font.lineHeight, -1);
    }

    @Override
    public void onClose() {
        this.packIdEditBox.save();
        this.partnerIdEditBox.save();
        this.enableConfigScreenTickButton.save();

        this.moduleSelectionList.saveAll();

        // The configs are saved and the modules reloaded only after every widget has written its
        // value back. Resetting the flag stops the next close from repeating this.
        if (hasChanged) {
            ModRoot.INSTANCE.configs.save();
            ModRoot.INSTANCE.modules.reload();
            hasChanged = false;
        }

        this.minecraft.setScreen(this.parent);
    }
}
