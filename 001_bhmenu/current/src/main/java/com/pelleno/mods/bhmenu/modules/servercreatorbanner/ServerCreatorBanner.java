/*
 * Declares the banner module's three settings and exposes them as rows on the pack config screen.
 * buildConfigs defines a title, a description and a language-file switch inside the module's own
 * category. populatePackConfigs turns those same values into one row each, with an edit box or a
 * toggle. The fields are filled only by buildConfigs, so it must run before populatePackConfigs or
 * any code that reads them, or those calls hit null.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.modules.BaseModule;
import com.pelleno.mods.bhmenu.screen.config.components.text.TextConfigEditBox;
import com.pelleno.mods.bhmenu.screen.config.components.toggle.BooleanConfigButton;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleConfigList;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ServerCreatorBanner extends BaseModule {

    /**
     * These stay null until buildConfigs runs.
     */
    public IConfigValue<String> title;
    public IConfigValue<String> description;
    public IConfigValue<Boolean> useLanguageFiles;

    /**
     * This id names the module's config category and is the key of its enabled value in
     * ModuleList.
     */
    public ServerCreatorBanner() { super("server_creator_banner"); }

    @Override
    public void buildConfigs(IConfigBuilder builder) {
        // Each builder.comment call attaches only to the value defined right after it; getComment
        // later returns those lines for the screen row's tooltip text.
        this.title = builder.comment("The title to display at the top of the entry.")
                .defineString("title", "Need a server?");

        this.description = builder.comment("The description to display below the title.")
                .defineString("description", "Click me to get your own server!");

        this.useLanguageFiles = builder.comment(
                "Set this to true to use specific language translation keys.",
                "This requires a custom mod that adds resource files, such as OpenLoader.",
                "Use 'server_entry.title' key for the Title;",
                "Use 'server_entry.description' key for the Description.")
                .defineBoolean("use_language_files", false);
    }

    /**
     * True puts this module on the pack screen, while hasUserConfigs keeps BaseModule's false.
     */
    @Override
    public boolean hasPackConfigs() {
        return true;
    }

    @Override
    public void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {
        // The translated label serves as both the row's text and the edit box's message.
        Component text = Component.translatable("modules.server_creator_banner.config.title");
        // Rows are emitted in definition order, so the screen lists title, description, then the
        // switch.
        entries.accept(new ModuleConfigList.Entry(configs, this.title.getComment(), text,
                new TextConfigEditBox(this.title, Minecraft.getInstance().font, 0, 0, 0, 20, text)));

        text = Component.translatable("modules.server_creator_banner.config.description");
        entries.accept(new ModuleConfigList.Entry(configs, this.description.getComment(), text,
                new TextConfigEditBox(this.description, Minecraft.getInstance().font, 0, 0, 0, 20, text)));

        text = Component.translatable("modules.server_creator_banner.config.use_language_files");
        // The trailing braces create an anonymous subclass rather than a plain BooleanConfigButton
        // instance, as in PublicServerList.
        entries.accept(new ModuleConfigList.Entry(configs, this.useLanguageFiles.getComment(), text,
                new BooleanConfigButton(this.useLanguageFiles, 0, 0, 0, 20) {}));
    }
}
