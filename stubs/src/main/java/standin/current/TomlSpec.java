// Stand-in helper behind Forge's ForgeConfigSpec and NeoForge's ModConfigSpec: values defined under the pushed path, each with the
// comment given just before it; load reads the TOML file (a missing, mistyped or out-of-range value takes its default) and writes it back.
package standin.current;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Builder collects values under the pushed path, each taking the pending comment. load reads key =
 * value lines under [table] headers into dotted keys and sets each value from its key or its
 * default. save then rewrites the whole file, grouped by table and with comments.
 */
public class TomlSpec {
    private final List<Value<?>> values;
    private Path file;

    protected TomlSpec(List<Value<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    public void load(Path file) {
        this.file = file;
        Map<String, String> read = new HashMap<>();
        try {
            String table = "";
            for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                line = line.strip();
                if (line.startsWith("[")) table = line.substring(1, line.length() - 1).strip() + ".";
                else if (!line.isEmpty() && !line.startsWith("#") && line.contains("="))
                    read.put(table + line.substring(0, line.indexOf('=')).strip(), line.substring(line.indexOf('=') + 1).strip());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        values.forEach(value -> value.read(read.get(value.key)));
        save();
    }

    public void save() {
        if (file == null) throw new IllegalStateException("Config not loaded yet");
        Map<String, StringBuilder> tables = new LinkedHashMap<>();
        tables.put("", new StringBuilder());
        for (Value<?> value : values) {
            int dot = value.key.lastIndexOf('.');
            StringBuilder out = tables.computeIfAbsent(value.key.substring(0, Math.max(dot, 0)), t -> new StringBuilder("\n[" + t + "]\n"));
            for (String comment : value.comment) out.append("\t#").append(comment.replace("\n", "\n\t#")).append('\n');
            Object v = value.value;
            out.append('\t').append(value.key.substring(dot + 1)).append(" = ")
                    .append(v instanceof String s ? '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"' : v).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, String.join("", tables.values()).stripLeading());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Value<T> {
        private final String key;
        private final T defaultValue;
        private final String[] comment;
        private final Predicate<Object> valid;
        private T value;
        private TomlSpec spec;

        protected Value(Builder builder, String name, T defaultValue, Predicate<Object> valid) {
            this.key = String.join(".", builder.path) + (builder.path.isEmpty() ? "" : ".") + name;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            this.comment = builder.comment;
            this.valid = valid;
            builder.comment = new String[0];
            builder.values.add(this);
        }

        @SuppressWarnings("unchecked")
        private void read(String text) {
            // Only quoted strings, true/false and whole numbers of at most ten digits are parsed,
            // numbers narrowed to Integer when they fit; floats and arrays fall back to the
            // default here, though Forge's and NeoForge's specs accept them.
            Object parsed = text == null ? null
                    : text.startsWith("\"") && text.endsWith("\"") && text.length() > 1 ? text.substring(1, text.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\")
                    : text.equals("true") || text.equals("false") ? (Object) Boolean.valueOf(text)
                    : text.matches("[+-]?\\d{1,10}") ? (Object) Long.valueOf(text) : null;
            if (parsed instanceof Long l && l == l.intValue()) parsed = l.intValue();
            value = parsed != null && valid.test(parsed) ? (T) parsed : defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private String[] comment = new String[0];
        protected final List<Value<?>> values = new ArrayList<>();

        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        public Builder push(String name) {
            path.addLast(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }
    }
}
