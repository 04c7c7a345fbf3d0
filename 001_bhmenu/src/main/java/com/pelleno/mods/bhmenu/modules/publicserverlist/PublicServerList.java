/*
 * Adds a button to the multiplayer screen that opens PublicServerLoadingScreen, and owns the four
 * settings that place and style it. buildConfigs reads or creates the button_x, button_y,
 * button_width and vanilla_button entries and wraps them in the property fields.
 * addPublicServerWidget reads those fields each time a GuiMultiplayer finishes init.
 * populatePackConfigs hands the same property objects to editor widgets. buildConfigs therefore
 * has to run before either of the other two, since until then the fields are null.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist;

import com.pelleno.mods.bhmenu.client.screen.CustomButton;
import com.pelleno.mods.bhmenu.config.components.text.IntegerConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.toggle.BooleanConfigButton;
import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;
import com.pelleno.mods.bhmenu.config.props.BooleanProperty;
import com.pelleno.mods.bhmenu.config.props.IntegerProperty;
import com.pelleno.mods.bhmenu.config.values.BooleanHolder;
import com.pelleno.mods.bhmenu.config.values.IntegerHolder;
import com.pelleno.mods.bhmenu.modules.BaseModule;
import com.pelleno.mods.bhmenu.modules.publicserverlist.screen.PublicServerLoadingScreen;
import com.google.common.base.Joiner;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PublicServerList extends BaseModule {
    /**
     * A Supplier, so the label is looked up through I18n each time a button is built rather than
     * once when the class loads.
     */
    private static final Supplier<String> OPEN_SCREEN_TEXT = () -> I18n.func_135052_a("modules.public_server_list.open_screen.text");

    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Filled by buildConfigs. Any value of -1 or lower for buttonX and buttonY, and 0 or lower for
     * buttonWidth, keeps the computed default position or width.
     */
    public IntegerProperty buttonX;
    public IntegerProperty buttonY;
    public IntegerProperty buttonWidth;
    public BooleanProperty vanillaButton;

    public PublicServerList() {
        super("public_server_list");
    }

    /**
     * Runs after every screen init, so the button is added again whenever the multiplayer screen
     * is rebuilt; any other screen, or a disabled module, is left untouched.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void addPublicServerWidget(GuiScreenEvent.InitGuiEvent.Post event) {
        if (!isEnabled() || !(event.getGui() instanceof GuiMultiplayer)) return;
        final GuiMultiplayer screen = (GuiMultiplayer) event.getGui();
        // The default x sits 160 past half of field_146294_l; for example, 427 gives 213 + 160 =
        // 373.
        int buttonX = (screen.field_146294_l / 2) + 160;
        if (this.buttonX.getValue() > -1) buttonX = this.buttonX.getValue();
        // The default width is capped at 100 and shrinks to leave 4 units on the right, using
        // whichever x was chosen above: 427 with x 373 gives min(100, 427 - 373 - 4) = 50. A
        // configured width replaces this result entirely, cap included.
        int buttonWidth = Math.min(100, screen.field_146294_l - buttonX - 4);
        if (this.buttonWidth.getValue() > 0) buttonWidth = this.buttonWidth.getValue();
        // The default y is 52 less than field_146295_m.
        int buttonY = screen.field_146295_m - 52;
        if (this.buttonY.getValue() > -1) buttonY = this.buttonY.getValue();
        final GuiButton button;
        // Both branches use id 9276419 and height 20 and open the same loading screen: the vanilla
        // branch opens it from its func_146116_c override, the other through the CustomButton
        // callback.
        if (vanillaButton.getValue())
            button = new GuiButton(9276419, buttonX, buttonY, buttonWidth, 20, OPEN_SCREEN_TEXT.get()) {
                @Override
                public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
                    // Sets 1, 1, 1 through GlStateManager.func_179124_c before the inherited
                    // drawing; the CustomButton branch does the same.
                    GlStateManager.func_179124_c(1f, 1f, 1f);
                    super.func_191745_a(mc, mouseX, mouseY, partialTicks);
                }

                @Override
                public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
                    // The loading screen is opened only when the inherited check returns true, and
                    // that result is passed back unchanged.
                    if (super.func_146116_c(minecraft, mouseX, mouseY)) {
                        // The multiplayer screen is passed as the parent that the loading screen
                        // later returns to.
                        Minecraft.func_71410_x().func_147108_a(new PublicServerLoadingScreen(screen));
                        return true;
                    }
                    return false;
                }
            };
        else
            button = new CustomButton(9276419, buttonX, buttonY, buttonWidth, 20, OPEN_SCREEN_TEXT.get(), pressed -> Minecraft.func_71410_x().func_147108_a(new PublicServerLoadingScreen(screen))) {
                @Override
                public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
                    GlStateManager.func_179124_c(1f, 1f, 1f);
                    super.func_191745_a(mc, mouseX, mouseY, partialTicks);
                }
            };

        event.getButtonList().add(button);
    }

    @Override
    public void buildConfigs(ConfigCategory config) {
        // computeIfAbsent builds an entry with its default only when the key is missing, so a
        // value already saved in the category, and its comment, are kept.
        Property buttonXConfig = config.computeIfAbsent("button_x", key -> {
            Property cfg = new Property(key, "-1", Property.Type.INTEGER);
            cfg.setComment(Joiner.on('\n').join(
                    "The position of the button from the left of the screen.",
                    "Set to -1 to default.")
            );
            return cfg;
        });
        buttonX = new IntegerProperty(buttonXConfig);
        Property buttonYConfig = config.computeIfAbsent("button_y", key -> {
            Property cfg = new Property(key, "-1", Property.Type.INTEGER);
            cfg.setComment(Joiner.on('\n').join(
                    "The position of the button from the top of the screen.",
                    "Set to -1 to default.")
            );
            return cfg;
        });
        buttonY = new IntegerProperty(buttonYConfig);
        Property buttonWidthConfig = config.computeIfAbsent("button_width", key -> {
            // Width defaults to 0 rather than -1 because the width check treats only values above
            // 0 as set.
            Property cfg = new Property(key, "0", Property.Type.INTEGER);
            cfg.setComment(Joiner.on('\n').join(
                    "The width of the button.",
                    "Set to 0 to default.")
            );
            return cfg;
        });
        buttonWidth = new IntegerProperty(buttonWidthConfig);
        Property vanillaButtonConfig = config.computeIfAbsent("vanilla_button", key -> {
            Property cfg = new Property(key, Boolean.toString(false), Property.Type.BOOLEAN);
            cfg.setComment(Joiner.on('\n').join(
                    "Turn the Public Server List button into a vanilla styled one.",
                    "Causes default vanilla graphics and might help with compatibility with other mods.")
            );
            return cfg;
        });
        vanillaButton = new BooleanProperty(vanillaButtonConfig);
    }

    @Override
    public boolean hasPackConfigs() {
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {
        String text = I18n.func_135052_a("modules.public_server_list.config.button_x");
        entries.accept(new ModuleConfigList.Entry(buttonX.getConfig().getComment(), text, new IntegerConfigEditBox(0, new IntegerHolder(buttonX), Minecraft.func_71410_x().field_71466_p, 0, 0, 0, 20, text)));
        text = I18n.func_135052_a("modules.public_server_list.config.button_y");
        entries.accept(new ModuleConfigList.Entry(buttonY.getConfig().getComment(), text, new IntegerConfigEditBox(1, new IntegerHolder(buttonY), Minecraft.func_71410_x().field_71466_p, 0, 0, 0, 20, text)));
        text = I18n.func_135052_a("modules.public_server_list.config.button_width");
        entries.accept(new ModuleConfigList.Entry(buttonWidth.getConfig().getComment(), text, new IntegerConfigEditBox(2, new IntegerHolder(buttonWidth), Minecraft.func_71410_x().field_71466_p, 0, 0, 0, 20, text)));
        text = I18n.func_135052_a("modules.public_server_list.config.vanilla_button");
        entries.accept(new ModuleConfigList.Entry(vanillaButton.getConfig().getComment(), text, new BooleanConfigButton(3, new BooleanHolder(vanillaButton), 0, 0, 0, 20)));
    }
}
