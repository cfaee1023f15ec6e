/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Settings held as nested sections under dotted paths, read from and written to a YAML file. */
public class FileConfiguration {
    /**
     * Keeps set values and defaults as nested maps under dotted paths; reads look in the set
     * values first and fall back to the defaults, and save merges in missing defaults only when
     * copyDefaults is on.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public static FileConfiguration loadConfiguration(File file) {
        FileConfiguration config = new FileConfiguration();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                // A YAML syntax error escapes here as an unchecked SnakeYAML exception, and a
                // top-level list or scalar fails the cast to a map. Bukkit's loadConfiguration
                // instead catches an invalid configuration, logs it and returns an empty
                // configuration.
                Map<String, Object> loaded = new Yaml().load(reader);
                if (loaded != null) {
                    config.values.putAll(loaded);
                }
            } catch (IOException e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            copy(defaults, values);
        }
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(dump).dump(values).getBytes(StandardCharsets.UTF_8));
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public void set(String path, Object value) {
        put(values, path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map)) {
            return null;
        }
        return deep -> {
            Set<String> keys = new LinkedHashSet<String>();
            addKeys((Map<?, ?>) value, "", deep, keys);
            return keys;
        };
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<?, ?> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> section, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            if (!(entry.getValue() instanceof Map)) {
                to.putIfAbsent(entry.getKey(), entry.getValue());
                continue;
            }
            to.putIfAbsent(entry.getKey(), new LinkedHashMap<String, Object>());
            if (to.get(entry.getKey()) instanceof Map) {
                copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) to.get(entry.getKey()));
            }
        }
    }

    private static void addKeys(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
        for (Map.Entry<?, ?> entry : section.entrySet()) {
            keys.add(prefix + entry.getKey());
            if (deep && entry.getValue() instanceof Map) {
                addKeys((Map<?, ?>) entry.getValue(), prefix + entry.getKey() + ".", true, keys);
            }
        }
    }
}
