// Stand-in for Bukkit's FileConfiguration: flat keys; addDefault sets an unset key.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

public abstract class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();

    public boolean isSet(String path) { return values.containsKey(path); }
    /**
     * Bukkit keeps defaults in a separate section; here they go straight into values.
     */
    public void addDefault(String path, Object value) { values.putIfAbsent(path, value); }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return values.get(path) instanceof Boolean b ? b : def; }
    public long getLong(String path) { return values.get(path) instanceof Number n ? n.longValue() : 0; }
    public String getString(String path) { return Objects.toString(values.get(path), null); }
    public abstract void save(File file) throws IOException;
}
