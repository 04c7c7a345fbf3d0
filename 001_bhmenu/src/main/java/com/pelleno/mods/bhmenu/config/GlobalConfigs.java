/*
 * Static holder of the mod's shared settings. register wraps three entries of the general category
 * as typed properties and keeps the Configuration; reloadConfigs saves it and tells the modules to
 * reload. register must run before reloadConfigs and before anything reads the properties, which
 * stay null until then.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.props.BooleanProperty;
import com.pelleno.mods.bhmenu.config.props.StringProperty;
import com.google.common.base.Joiner;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.config.Configuration;

public class GlobalConfigs {

	/**
	 * The folder is created when the configs are registered at start.
	 */
	public static final File MOD_CONFIG_FOLDER = new File(Minecraft.func_71410_x().field_71412_D, "bhmenu");

	private static Configuration modConfig;

	public static StringProperty partnerId;

	public static StringProperty packId;

	public static BooleanProperty packEditMode;

	public GlobalConfigs() {

		MOD_CONFIG_FOLDER.mkdirs();
	}

	public static void register(Configuration config) {

		// mkdirs makes no change when the folder already exists, so a repeated call only rebinds
		// the properties.
		MOD_CONFIG_FOLDER.mkdirs();
		modConfig = config;
		//@formatter:off
		partnerId = new StringProperty(config.get("general", "partner_id", "", Joiner.on('\n').join(
				"Your partner ID to use in during the ordering process.",
				"Without this you will not be credited for the purchases.",
				"(Your partner id is not the same as your referral link, please check your client area to find your partner id at https://hosting.example/partners/console.php).")));

		packId = new StringProperty(config.get("general", "pack_id", "", Joiner.on('\n').join(
				"The id of this modpack.",
				"(This is BH internal pack id; Find the id here: https://hosting.example/partners/console.php)")));

		// Unlike the two ids, which default to an empty string, this defaults to true, so a new
		// config file starts with packEditMode set.
		packEditMode = new BooleanProperty(config.get("general", "pack_edit_mode", true, Joiner.on('\n').join(
				"Set this to false to disable pack config screen and enable user configs instead.",
				"This should always be done by the pack author once they are done with configuring the pack.",
				"To re-enable Pack Edit Mode, please edit the config file.")));
		//@formatter:on
	}

	/**
	 * Call after each forge's config gui is closed or when settings are saved.
	 */
	public static void reloadConfigs() {

		// Needs register to have run and ModRoot to be constructed, since both modConfig and
		// ModRoot.get() are read here.
		modConfig.save();
		ModRoot.get().modules.reload();
	}

}
