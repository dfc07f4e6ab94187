// Stand-in for Paper's ConfigurationSection: YAML values by dotted path, with defaults behind them.
package org.bukkit.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection {

    private final Map<?, ?> values;
    private final ConfigurationSection defaults;

    public ConfigurationSection(Map<?, ?> values, ConfigurationSection defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** Reads a YAML document; a missing stream reads as an empty section. */
    public static ConfigurationSection load(InputStream in, ConfigurationSection defaults) throws IOException {
        if (in == null) return new ConfigurationSection(Map.of(), defaults);
        try (in) {
            Map<?, ?> values = new Yaml().load(in);
            return new ConfigurationSection(values == null ? Map.of() : values, defaults);
        }
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value != null || defaults == null ? value : defaults.get(path);
    }

    public String getString(String path) { return getString(path, null); }

    /**
     * Here the defaults answer before def, and a section yields def; Bukkit's two-argument
     * getString skips defaults and gives any value's text.
     */
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null || value instanceof Map ? def : String.valueOf(value);
    }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    public ConfigurationSection getConfigurationSection(String path) {
        if (!(get(path) instanceof Map<?, ?> map)) return null;
        return new ConfigurationSection(map, defaults == null ? null : defaults.getConfigurationSection(path));
    }

    /** The keys of this section; only the top level, deep or not. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.keySet().forEach(key -> keys.add(String.valueOf(key)));
        return keys;
    }
}
