// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.*;

/**
 * A config's values with defaults and ranges. Host hook: acceptConfig(config) reads each value from a
 * night-config Config (missing or not a number: the default; out of range: clamped into the range),
 * writes the corrected value back into the config, and marks the spec loaded.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public boolean isLoaded() { return loaded; }

    public void acceptConfig(Config config) {
        for (ConfigValue<?> value : values) config.set(value.path, value.load(config.get(value.path)));
        loaded = true;
    }

    /** One value with its path and range. */
    public abstract static class ConfigValue<T extends Number> {
        public final List<String> path;
        public final T defaultValue, min, max;
        private T current;

        ConfigValue(Builder b, String name, T defaultValue, T min, T max) {
            List<String> p = new ArrayList<>(b.path);
            p.add(name);
            this.path = List.copyOf(p);
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            b.values.add(this);
        }

        /** null when missing or of the wrong kind. */
        abstract T convert(Object raw);

        private T load(Object raw) {
            T v = convert(raw);
            return current = v == null ? defaultValue : v.doubleValue() < min.doubleValue() ? min : v.doubleValue() > max.doubleValue() ? max : v;
        }

        public T getDefault() { return defaultValue; }

        public T get() {
            if (current == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return current;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder b, String name, int def, int min, int max) { super(b, name, def, min, max); }

        @Override Integer convert(Object raw) { return raw instanceof Integer || raw instanceof Long ? (int) Math.clamp(((Number) raw).longValue(), min, max) : null; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder b, String name, double def, double min, double max) { super(b, name, def, min, max); }

        @Override Double convert(Object raw) { return raw instanceof Number n && !Double.isNaN(n.doubleValue()) ? n.doubleValue() : null; }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();

        public Builder comment(String... lines) { return this; }
        public Builder translation(String key) { return this; }
        /** Opens a section. */
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.removeLast(); return this; }
        public IntValue defineInRange(String name, int def, int min, int max) { return new IntValue(this, name, def, min, max); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return new DoubleValue(this, name, def, min, max); }

        public ModConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Unclosed config section " + path);
            return new ModConfigSpec(values);
        }
    }
}
