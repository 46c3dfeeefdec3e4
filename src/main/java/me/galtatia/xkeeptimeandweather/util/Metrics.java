/*
 * Forwards the plugin and service id unchanged to bStats' own Metrics constructor.
 */
package me.galtatia.xkeeptimeandweather.util;

import org.bukkit.plugin.Plugin;

/**
 * Registers the plugin with bStats.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    public Metrics(Plugin plugin, int serviceId) {
        super(plugin, serviceId);
    }

}
