/*
 * Provides a server banner module whose title and description come either from config text or from
 * fixed translation keys. buildConfigs reads three Forge properties, creating each with a default
 * and a comment when it is missing, and wraps them in property holders. The holder fields stay
 * null until it runs, so the getters and populatePackConfigs depend on it having run first.
 * populatePackConfigs turns the same three properties into editor rows on the pack config list,
 * and nothing is added for user configs.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.components.text.TextConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.toggle.BooleanConfigButton;
import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;
import com.pelleno.mods.bhmenu.config.props.BooleanProperty;
import com.pelleno.mods.bhmenu.config.props.StringProperty;
import com.pelleno.mods.bhmenu.config.values.BooleanHolder;
import com.pelleno.mods.bhmenu.config.values.StringHolder;
import com.pelleno.mods.bhmenu.modules.BaseModule;
import com.google.common.base.Joiner;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerCreatorBanner extends BaseModule {
    public static final Logger LOGGER = LogManager.getLogger();

    public StringProperty title;
    public StringProperty description;
    public BooleanProperty useLanguageFiles;

    public ServerCreatorBanner() { super("server_creator_banner"); }

    /**
     * Returns the instance kept in the mod root's module registry, not a new one.
     */
    public static ServerCreatorBanner get() {
        return ModRoot.get().modules.serverCreatorBanner;
    }

    @Override
    public void buildConfigs(ConfigCategory config) {
        // An existing key, such as one loaded from the config file, is kept with its saved value.
        // The default and comment are only built when the key is absent.
        Property titleConfig = config.computeIfAbsent("title", key -> {
            Property cfg = new Property(key, "Need a server?", Property.Type.STRING);
            cfg.setComment("The title to display at the top of the entry.");
            return cfg;
        });
        this.title = new StringProperty(titleConfig);

        Property descriptionConfig = config.computeIfAbsent("description", key -> {
            Property cfg = new Property(key, "Click me to get your own server!", Property.Type.STRING);
            cfg.setComment("The description to display below the title.");
            return cfg;
        });
        this.description = new StringProperty(descriptionConfig);

        Property useLanguageFilesConfig = config.computeIfAbsent("use_language_files", key -> {
            // Forge stores the boolean default as the string "false".
            Property cfg = new Property(key, Boolean.toString(false), Property.Type.BOOLEAN);
            cfg.setComment(Joiner.on('\n').join(
                    "Set this to true to use specific language translation keys.",
                    "This requires a custom mod that adds resource files, such as OpenLoader.",
                    "Use 'server_entry.title' key for the Title;",
                    "Use 'server_entry.description' key for the Description."));
            return cfg;
        });
        this.useLanguageFiles = new BooleanProperty(useLanguageFilesConfig);
    }

    @Override
    public boolean hasPackConfigs() {
        // Tells the config UI this module has rows for the pack config list.
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {
        // Each row pairs the property's own comment with the translated label and an editor bound
        // to the same property holder. The widget ids 0 to 2 differ for each row.
        String text = I18n.func_135052_a("modules.server_creator_banner.config.title");
        entries.accept(new ModuleConfigList.Entry(this.title.getConfig().getComment(), text,
                    new TextConfigEditBox(0, new StringHolder(this.title), Minecraft.func_71410_x().field_71466_p, 0, 0, 0, 20, text)));

        text = I18n.func_135052_a("modules.server_creator_banner.config.description");
        entries.accept(new ModuleConfigList.Entry(this.description.getConfig().getComment(), text,
                new TextConfigEditBox(1, new StringHolder(this.description), Minecraft.func_71410_x().field_71466_p, 0, 0, 0, 20, text)));

        text = I18n.func_135052_a("modules.server_creator_banner.config.use_language_files");
        entries.accept(new ModuleConfigList.Entry(this.useLanguageFiles.getConfig().getComment(), text,
                    new BooleanConfigButton(2, new BooleanHolder(this.useLanguageFiles), 0, 0, 0, 20)));
    }

    /**
     * Deliberately empty: the module adds no user-level settings.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void populateUserConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {

    }

    public String getTitle() {
        // When the flag is true, the configured text is ignored and the translation key is used.
        // With the flag false and the default config, this returns "Need a server?".
        return this.useLanguageFiles.getValue() ? I18n.func_135052_a("server_entry.title") : this.title.getValue();
    }

    public String getDescription() {
        // Same choice as getTitle, using the description key and property.
        return this.useLanguageFiles.getValue() ? I18n.func_135052_a("server_entry.description") : this.description.getValue();
    }
}
