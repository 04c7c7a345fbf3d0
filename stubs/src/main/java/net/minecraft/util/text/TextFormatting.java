// Stand-in for Minecraft 1.12.2's TextFormatting: a colour as its section-sign code.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_RED('4');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
