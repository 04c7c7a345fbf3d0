// Stand-in for Forge 1.12.2's config Property: a typed value kept as text, with its default and comment.
package net.minecraftforge.common.config;

public class Property {
    public enum Type {
        STRING('S'), INTEGER('I'), BOOLEAN('B');

        final char letter;

        Type(char letter) {
            this.letter = letter;
        }
    }

    final String name;
    final Type type;
    private String value, comment;
    private final String defaultValue;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.value = value;
        this.defaultValue = value;
        this.type = type;
    }

    public String getString() {
        return value;
    }

    public String getDefault() {
        return defaultValue;
    }

    /** The value as a number, else the default's, else 0. */
    public int getInt() {
        for (String text : new String[]{value, defaultValue}) {
            try {
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException ignored) {
                // try the next
            }
        }
        return 0;
    }

    public boolean getBoolean() {
        // Text other than "true" gives false here, while Forge's getBoolean returns the default
        // when the text is not a boolean.
        return Boolean.parseBoolean(value.trim());
    }

    public void set(String value) {
        this.value = value;
    }

    public void set(int value) {
        set(Integer.toString(value));
    }

    public void set(boolean value) {
        set(Boolean.toString(value));
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
