package com.pelleno.mods.bhmenu.config.components;

import com.pelleno.mods.bhmenu.client.screen.IGuiComponent;
import com.pelleno.mods.bhmenu.config.IConfigurable;
import com.pelleno.mods.bhmenu.config.values.ConfigValueHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * Button bound to one config holder: a press is handed to the holder's onButtonPress, and save()
 * persists the holder.
 */
public abstract class ConfigButtonComponent<C extends ConfigValueHolder<?>> extends GuiButton implements IConfigurable, IGuiComponent {

    protected C config;

    public ConfigButtonComponent(int id, C config, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
        this.config = config;
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        // The holder only changes when vanilla accepts the click as a press.
        if (super.func_146116_c(mc, mouseX, mouseY)) {
            config.onButtonPress();
            return true;
        }
        return false;
    }

    @Override
    public void save() {
        config.save();
    }
}
