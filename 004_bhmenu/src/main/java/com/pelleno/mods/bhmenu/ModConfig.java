/*
 * Holds the mod's Forge-managed static settings: the banner entry's title and description text,
 * plus the affiliate and pack identifiers used when ordering. getRecommendedJarData turns the
 * configured pack id into jar data by looking it up in ApiData.AVAILABLE_JARS.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.ApiData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;

import net.minecraftforge.common.config.Config;

@Config(modid = "bhmenu")
public class ModConfig {
    @Config.Name("title")
    @Config.Comment("The title to display at the top of the entry.")
    public static String title = "Need a server?";
    @Config.Comment("The title to display at the top of the entry.")
    public static String description = "Click me to get your own server!";

    @Config.Comment({
            "Your affiliate ID to use in during the ordering process.",
            "Without this you will not be credited for the purchases.",
            "(Your affiliate id is not the same as your referral link, please check your client area to find your affiliate id at https://www.hostprovider.example/partners/console.php)."
    })
    public static String affiliateId = "";

    @Config.Comment({
            "The id of this modpack.",
            "(This is BH internal pack id; Find the id here: https://www.hostprovider.example/partners/console.php)"
    })
    public static String packId = "";

    /**
     * Returns null either when packId is left at its empty default or when the id is not a key in
     * AVAILABLE_JARS, so callers must handle null in both cases.
     */
    public static JarGroupData.JarData getRecommendedJarData() {
        if (ModConfig.packId.isEmpty()) {
            return null;
        }

        JarGroupData.JarData recommendedJar = ApiData.AVAILABLE_JARS.get(ModConfig.packId);

        // An unknown id is logged as a warning so a mistyped pack id shows up in the log rather
        // than silently giving no recommendation.
        if(recommendedJar == null) {
            ModRef.LOGGER.warn("Invalid pack id {}", packId);
            return null;
        }

        return recommendedJar;
    }
}
