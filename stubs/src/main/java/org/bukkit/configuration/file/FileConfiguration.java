// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    Object root;

    public FileConfiguration(InputStream input) {
        root = new Yaml().load(input);
    }

    Object get(String path) {
        Object value = root;
        // A missing key throws here, while Bukkit returns null or 0.
        for (String key : path.split("\\."))
            value = ((Map<?, ?>) value).get(key);
        return value;
    }

    public String getString(String path) {
        return (String) get(path);
    }

    public double getDouble(String path) {
        return ((Number) get(path)).doubleValue();
    }

    public List<?> getList(String path) {
        return (List<?>) get(path);
    }

    public List<String> getStringList(String path) {
        return (List<String>) get(path);
    }
}
