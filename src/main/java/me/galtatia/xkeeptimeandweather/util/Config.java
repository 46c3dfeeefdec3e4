package me.galtatia.xkeeptimeandweather.util;

import me.galtatia.xkeeptimeandweather.Main;

/**
 * Writes the shipped config.yml into the plugin's data folder when it isn't there yet.
 */
public class Config {

    Main plugin;

    public Config(Main plugin) {
        this.plugin = plugin;
    }

    public void init() {
        this.plugin.saveDefaultConfig();
    }

}
