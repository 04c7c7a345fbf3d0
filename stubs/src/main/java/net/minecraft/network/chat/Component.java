// Stand-in for current Minecraft's chat Component: a literal text or a key translated from the loaded language.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.LanguageManager;

/**
 * A class here; the game's Component is an interface.
 */
public class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        return translatable ? LanguageManager.translate(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
