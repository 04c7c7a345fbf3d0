// Stand-in for NeoForge's ModConfigSpec: its builder, values and file handling are standin.current.TomlSpec's.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;

import standin.current.TomlSpec;

public class ModConfigSpec extends TomlSpec {
    private ModConfigSpec(List<TomlSpec.Value<?>> values) {
        super(values);
    }

    public static class Builder extends TomlSpec.Builder {
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return new ConfigValue<>(this, name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> extends TomlSpec.Value<T> {
        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> valid) {
            super(builder, name, defaultValue, valid);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, Integer defaultValue, Predicate<Object> valid) {
            super(builder, name, defaultValue, valid);
        }
    }
}
