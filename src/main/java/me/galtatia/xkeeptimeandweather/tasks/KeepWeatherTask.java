/*
 * Repeating task that forces clear, rain or storm weather, either on every loaded world or on the
 * one named by world. It chooses by prevent-weather-change-weather, which is read along with the
 * other settings on each run. The all-worlds loop and the single-world branch apply the same
 * four-way choice.
 */
package me.galtatia.xkeeptimeandweather.tasks;

import me.galtatia.xkeeptimeandweather.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class KeepWeatherTask extends BukkitRunnable {

    Main plugin;

    public KeepWeatherTask(Main plugin) {
        this.plugin = plugin;
    }

    public void run() {

        boolean status = this.plugin.getConfig().getBoolean("prevent-weather-change");
        boolean allworlds = this.plugin.getConfig().getBoolean("all-worlds");
        String weathermode = this.plugin.getConfig().getString("prevent-weather-change-weather");
        String world = this.plugin.getConfig().getString("world");

        if (status) {

            if (allworlds) {


                for (World w : Bukkit.getServer().getWorlds()) {

                    // Matched ignoring case, so "Rain" and "RAIN" both select rain.
                    if (weathermode.equalsIgnoreCase("default")) {

                        // 24000 ticks is about twenty minutes at 20 ticks per second. Because the
                        // timer resets it every 1 or 100 ticks, the duration never counts down to
                        // a natural weather change.
                        w.setWeatherDuration(24000);
                        w.setThundering(false);
                        w.setStorm(false);

                    } else if (weathermode.equalsIgnoreCase("rain")) {

                        w.setWeatherDuration(24000);
                        w.setThundering(false);
                        w.setStorm(true);

                    } else if (weathermode.equalsIgnoreCase("storm")) {

                        // Storm mode sets both flags and resets the thunder timer as well as the
                        // weather timer, which the other modes leave untouched.
                        w.setWeatherDuration(24000);
                        w.setThundering(true);
                        w.setThunderDuration(24000);
                        w.setStorm(true);

                    } else {

                        // Unknown values behave the same as "default": clear sky and no thunder.
                        w.setWeatherDuration(24000);
                        w.setThundering(false);
                        w.setStorm(false);

                    }

                }

            } else {

                World w = Bukkit.getWorld(world);

                if (w != null) {

                    if (weathermode.equalsIgnoreCase("default")) {

                        w.setWeatherDuration(24000);
                        w.setThundering(false);
                        w.setStorm(false);

                    } else if (weathermode.equalsIgnoreCase("rain")) {

                        w.setWeatherDuration(24000);
                        w.setThundering(false);
                        w.setStorm(true);

                    } else if (weathermode.equalsIgnoreCase("storm")) {

                        w.setWeatherDuration(24000);
                        w.setThundering(true);
                        w.setThunderDuration(24000);
                        w.setStorm(true);

                    } else {

                        w.setWeatherDuration(24000);
                        w.setThundering(false);
                        w.setStorm(false);

                    }

                } else {

                    // Repeated on every run for as long as the name matches no loaded world.
                    this.plugin.getLogger().info("The world " + world + " doesn't exist! You should change the config.yml.");

                }

            }

        }

    }

}
