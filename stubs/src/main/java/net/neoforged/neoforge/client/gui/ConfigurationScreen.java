// Stand-in for NeoForge's ConfigurationScreen: a button per config of the mod opens that config's section screen; Done goes back.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;
    private final SectionScreen sectionScreen;

    public ConfigurationScreen(ModContainer mod, Screen parent, SectionScreen sectionScreen) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
        this.parent = parent;
        this.sectionScreen = sectionScreen;
    }

    @Override
    protected void init() {
        int y = 40;
        for (ModConfig config : mod.configs) {
            String type = config.getType().name();
            // The label is literal text built from the type name, so CLIENT gives "Client
            // Settings"; NeoForge's screen uses translatable text.
            Component label = Component.literal(type.charAt(0) + type.substring(1).toLowerCase() + " Settings");
            addRenderableWidget(Button.builder(label, b -> minecraft.setScreen(sectionScreen.create(this, config.getType(), config, label))).pos(width / 2 - 100, y).width(200).build());
            y += 24;
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).pos(width / 2 - 100, height - 28).width(200).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    public interface SectionScreen {
        Screen create(ConfigurationScreen parent, ModConfig.Type type, ModConfig config, Component title);
    }
}
