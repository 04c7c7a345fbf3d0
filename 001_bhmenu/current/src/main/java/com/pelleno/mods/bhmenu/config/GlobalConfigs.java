package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRoot;

public class GlobalConfigs {

    public static IConfigValue<String> partnerId;

    public static IConfigValue<String> packId;

    public static IConfigValue<Boolean> packEditMode;

    /**
     * Defines the global values under "general", then has each module add its own. Must run after
     * ModRoot is created and before the loader builds or loads the config.
     */
    public static void register(IConfigBuilder builder) {
        builder.push("general");
        partnerId = builder.comment(
                "Your partner ID to use in during the ordering process.",
                "Without this you will not be credited for the purchases.",
                "(Your partner id is not the same as your referral link, please check your client area to find your partner id at https://hosting.example/partners/console.php).")
                .defineString("partner_id", "");

        packId = builder.comment(
                "The id of this modpack.",
                "(This is BH internal pack id; Find the id here: https://hosting.example/partners/console.php)")
                .defineString("pack_id", "");

        // Pack edit mode defaults to true, so a fresh config opens the pack screen until the file
        // is edited.
        packEditMode = builder.comment(
                "Set this to false to disable pack config screen and enable user configs instead.",
                "This should always be done by the pack author once they are done with configuring the pack.",
                "To re-enable Pack Edit Mode, please edit the config file.")
                .defineBoolean("pack_edit_mode", true);
        builder.pop();

        ModRoot.INSTANCE.modules.configure(builder);
    }

    /**
     * Writes the global values; each value writes only when it differs from the stored one.
     */
    public static void save() {
        partnerId.save();
        packId.save();
        packEditMode.save();
    }
}
