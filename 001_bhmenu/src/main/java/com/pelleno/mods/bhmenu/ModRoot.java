/*
 * Client-only Forge entry point that stores itself as a static singleton and builds and
 * initializes the ModuleList when it is constructed. Its pre-init handler binds the suggested
 * config file to the global and module settings, then saves the file and reloads the modules.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.ModuleList;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "bhmenu", name = "PelleNo Menu", version = "2.0", clientSideOnly = true,
		acceptableRemoteVersions = "*", guiFactory = "com.pelleno.mods.bhmenu.config.ModConfigGuiFactory")
public class ModRoot {

	private static ModRoot INSTANCE;

	public static ModRoot get() {

		return INSTANCE;
	}

	public ModuleList modules;

	public ModRoot() {
		INSTANCE = this;

		modules = new ModuleList();
		modules.initialize();
	}

	@Mod.EventHandler
	public void configs(FMLPreInitializationEvent event) {

		Configuration config = new Configuration(event.getSuggestedConfigurationFile());
		// Order matters: reloadConfigs saves the Configuration stored by register and calls
		// ModRoot.get(), which the constructor has already set.
		GlobalConfigs.register(config);
		modules.configure(config);
		GlobalConfigs.reloadConfigs();
	}

}
