// Stand-in for current Minecraft's LanguageManager: en_us only; translations come from the assets/<namespace>/lang/en_us.json the launcher loads.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LanguageManager {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public String getSelected() {
        // Fixed here; the game returns the language the player chose.
        return "en_us";
    }

    /** A key without a translation stands for itself, as in the game. */
    public static String translate(String key) {
        return TEXTS.getOrDefault(key, key);
    }

    @SuppressWarnings("unchecked")
    public static void load(String namespace) throws IOException {
        var in = LanguageManager.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            TEXTS.putAll(new Gson().fromJson(reader, Map.class));
        }
    }
}
