/*
 * Repeating task that pins the world clock to prevent-time-change-time, either on every loaded
 * world or on the one named by world; it reads all settings from the config on each run.
 */
package me.galtatia.xkeeptimeandweather.tasks;

import me.galtatia.xkeeptimeandweather.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class KeepTimeTask extends BukkitRunnable {

    Main plugin;

    public KeepTimeTask(Main plugin) {
        this.plugin = plugin;
    }

    public void run() {

        boolean status = this.plugin.getConfig().getBoolean("prevent-time-change");
        boolean allworlds = this.plugin.getConfig().getBoolean("all-worlds");
        long time = this.plugin.getConfig().getLong("prevent-time-change-time");
        String world = this.plugin.getConfig().getString("world");

        if (status) {

            // all-worlds takes precedence, and the world name is ignored whenever it is true.
            if (allworlds) {

                for (World w : Bukkit.getServer().getWorlds()) {

                    w.setTime(time);

                }

            } else {

                World w = Bukkit.getWorld(world);

                if (w != null) {

                    w.setTime(time);

                } else {

                    // Logged on every run while the name is wrong, so with a 1-tick period this
                    // logs once per tick.
                    this.plugin.getLogger().info("The world " + world + " doesn't exist! You should change the config.yml.");

                }

            }

        }

    }

}
