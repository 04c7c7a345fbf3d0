package com.pelleno.mods.bhmenu.modules.publicserverlist;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.modules.BaseModule;
import com.pelleno.mods.bhmenu.screen.config.components.text.IntegerConfigEditBox;
import com.pelleno.mods.bhmenu.screen.config.components.toggle.BooleanConfigButton;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleConfigList;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Settings of the button on the multiplayer screen that opens the public server list: position,
 * width and style.
 */
public class PublicServerList extends BaseModule {

    public IConfigValue<Integer> buttonX;
    public IConfigValue<Integer> buttonY;
    public IConfigValue<Integer> buttonWidth;
    public IConfigValue<Boolean> vanillaButton;

    public PublicServerList() {
        super("public_server_list");
    }

    @Override
    public void buildConfigs(IConfigBuilder builder) {
        // -1 keeps the default place; any value of 0 or more replaces it.
        buttonX = builder.comment(
                "The position of the button from the left of the screen.",
                "Set to -1 to default.")
                .defineInt("button_x", -1, -1, Integer.MAX_VALUE);
        buttonY = builder.comment(
                "The position of the button from the top of the screen.",
                "Set to -1 to default.")
                .defineInt("button_y", -1, -1, Integer.MAX_VALUE);
        // The default here is 0, not -1: only widths above 0 override the computed width.
        buttonWidth = builder.comment(
                "The width of the button.",
                "Set to 0 to default.")
                .defineInt("button_width", 0, 0, Integer.MAX_VALUE);
        vanillaButton = builder.comment(
                "Turn the Public Server List button into a vanilla styled one.",
                "Causes default vanilla graphics and might help with compatibility with other mods.")
                .defineBoolean("vanilla_button", false);
    }

    @Override
    public boolean hasPackConfigs() {
        return true;
    }

    @Override
    public void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {
        // Each row pairs the value's config comment with a translated label; widgets get zero
        // position and width and a fixed height of 20, the row lays them out.
        Component text = Component.translatable("modules.public_server_list.config.button_x");
        entries.accept(new ModuleConfigList.Entry(configs, buttonX.getComment(), text, new IntegerConfigEditBox(buttonX, Minecraft.getInstance().font, 0, 0, 0, 20, text)));
        text = Component.translatable("modules.public_server_list.config.button_y");
        entries.accept(new ModuleConfigList.Entry(configs, buttonY.getComment(), text, new IntegerConfigEditBox(buttonY, Minecraft.getInstance().font, 0, 0, 0, 20, text)));
        text = Component.translatable("modules.public_server_list.config.button_width");
        entries.accept(new ModuleConfigList.Entry(configs, buttonWidth.getComment(), text, new IntegerConfigEditBox(buttonWidth, Minecraft.getInstance().font, 0, 0, 0, 20, text)));
        text = Component.translatable("modules.public_server_list.config.vanilla_button");
        entries.accept(new ModuleConfigList.Entry(configs, vanillaButton.getComment(), text, new BooleanConfigButton(vanillaButton, 0, 0, 0, 20) {}));
    }
}
