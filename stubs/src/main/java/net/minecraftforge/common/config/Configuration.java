// Stand-in for Forge 1.12.2's Configuration: categories of typed properties in a .cfg file, loaded when created
// and written by save(), in Forge's layout ("name {", "# comment", "S:key=value", "}").
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();

    public Configuration(File file) {
        this.file = file;
        if (file.exists()) load();
    }

    private void load() {
        ConfigCategory category = null;
        try {
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) category = getCategory(line.substring(0, line.length() - 1).trim());
                else if (line.equals("}")) category = null;
                else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
                    String key = line.substring(2, line.indexOf('='));
                    Property.Type type = line.charAt(0) == 'B' ? Property.Type.BOOLEAN : line.charAt(0) == 'I' ? Property.Type.INTEGER : Property.Type.STRING;
                    category.put(key, new Property(key, line.substring(line.indexOf('=') + 1), type));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ConfigCategory getCategory(String name) {
        return categories.computeIfAbsent(name, ConfigCategory::new);
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        return get(category, key, defaultValue, comment, Property.Type.STRING);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, Boolean.toString(defaultValue), comment, Property.Type.BOOLEAN);
    }

    /** A stored value is kept; the comment always follows the code. */
    private Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
        // A property loaded from the file keeps its stored text as its default, and the
        // defaultValue passed here goes unused; Forge's Configuration sets the passed default on
        // an existing property.
        Property property = getCategory(category).computeIfAbsent(key, name -> new Property(name, defaultValue, type));
        property.setComment(comment);
        return property;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (ConfigCategory category : categories.values()) {
            out.append('\n').append(category.name).append(" {\n");
            for (Property property : category.ordered()) {
                if (property.getComment() != null) for (String line : property.getComment().split("\n")) out.append("    # ").append(line).append('\n');
                out.append("    ").append(property.type.letter).append(':').append(property.name).append('=').append(property.getString()).append("\n\n");
            }
            out.append("}\n");
        }
        try {
            if (file.getParentFile() != null) Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
