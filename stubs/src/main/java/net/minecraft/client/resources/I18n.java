// Stand-in for Minecraft 1.12.2's I18n: translates keys with the en_us.lang files of the game and of each mod
// (assets/<domain>/lang/en_us.lang, "key=value" lines); an unknown key stays as it is.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

    public static String func_135052_a(String key, Object... args) {
        String format = TRANSLATIONS.getOrDefault(key, key);
        try {
            return String.format(format, args);
        } catch (IllegalArgumentException e) {
            return "Format error: " + format;
        }
    }

    /** Loads the language files of the given domains, as the game does once the mods are loaded. */
    public static void load(ClassLoader loader, Collection<String> domains) {
        for (String domain : domains) {
            try {
                for (URL url : Collections.list(loader.getResources("assets/" + domain + "/lang/en_us.lang"))) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                        reader.lines().filter(line -> !line.startsWith("#") && line.contains("="))
                                .forEach(line -> TRANSLATIONS.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1)));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
