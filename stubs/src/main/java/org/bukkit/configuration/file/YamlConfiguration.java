// Stand-in for Bukkit's YamlConfiguration, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.DumperOptions.FlowStyle;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                // On an empty file load gives null and putAll throws, so an error is printed;
                // Bukkit loads such a file as empty.
                config.values.putAll(new Yaml().<Map<String, Object>>load(reader));
            } catch (Exception e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public YamlConfigurationOptions options() { return options; }

    @Override
    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAs(values, null, FlowStyle.BLOCK));
    }
}
