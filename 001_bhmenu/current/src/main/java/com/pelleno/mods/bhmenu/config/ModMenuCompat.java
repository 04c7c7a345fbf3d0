/*
 * Gives Mod Menu a config screen factory. Each time it opens, the factory checks the pack edit
 * mode setting and shows the pack config screen when it is on, otherwise the user config screen.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.UserConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuCompat implements ModMenuApi {

	@Override public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> {
			if (ModRoot.INSTANCE.configs.packEditMode.value())
				return new PackConfigScreen(parent);
			else
				return new UserConfigScreen(parent);
		};
	}
}
