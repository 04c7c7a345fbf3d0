// Stand-in for NeoForge's ModConfig: a mod's config of one type, kept in config/<modid>-<type>.toml.
package net.neoforged.fml.config;

import java.util.Locale;

import standin.current.TomlSpec;

public class ModConfig {
    private final Type type;
    private final TomlSpec spec;
    private final String modId;

    public ModConfig(Type type, TomlSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Type getType() {
        return type;
    }

    public TomlSpec getSpec() {
        return spec;
    }

    /**
     * Only CLIENT exists here; NeoForge's ModConfig.Type also has COMMON and SERVER.
     */
    public enum Type {
        CLIENT
    }
}
