/*
 * Starts the plugin: sets up Config, reads the two prevent-* switches, starts bStats metrics,
 * schedules the time and weather tasks on the server scheduler, and binds the xktaw command to a
 * CommandHandler. The mode key sets how often each task repeats: "default" every 100 ticks,
 * "extreme" every tick, and anything else falls back to 100. The scheduled tasks read the config
 * again on every run. So onEnable only decides whether a task exists and how fast it runs, not
 * which time or weather it enforces.
 */
package me.galtatia.xkeeptimeandweather;

import me.galtatia.xkeeptimeandweather.commands.CommandHandler;
import me.galtatia.xkeeptimeandweather.tasks.KeepTimeTask;
import me.galtatia.xkeeptimeandweather.tasks.KeepWeatherTask;
import me.galtatia.xkeeptimeandweather.util.Config;
import me.galtatia.xkeeptimeandweather.util.Metrics;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Assigned in onEnable, so it is null until the plugin has been enabled.
     */
    Config config;

    @Override
    public void onEnable() {

        // Set up first, ahead of every getConfig() read in this method.
        config = new Config(this);
        config.init();

        // These two flags decide only whether a task is scheduled, and each task re-checks its own
        // flag on every run.
        boolean timestatus = getConfig().getBoolean("prevent-time-change");
        boolean weatherstatus = getConfig().getBoolean("prevent-weather-change");

        // bStats

        int pluginId = 19175;
        new Metrics(this, pluginId);

        // Run tasks

        if (timestatus)
            runTimeTask();
        else
            getLogger().info("Preventing of the time changing is disabled!");
        // Checked independently of the time flag, so either task, both or neither may be
        // scheduled.
        if (weatherstatus)
            runWeatherTask();
        else
            getLogger().info("Preventing of the weather changing is disabled!");

        // Register commands

        getCommand("xktaw").setExecutor(new CommandHandler(this));

        getLogger().info("Plugin is successfully enabled.");

    }

    /**
     * Each call schedules one more KeepTimeTask with zero delay, so calling it twice leaves two
     * timers running.
     */
    public void runTimeTask() {
        String mode = getConfig().getString("mode");
        if (mode.equalsIgnoreCase("default")) {
            getLogger().info("Plugin will use default method for time changing prevention.");
            // The period is in server ticks: 100 ticks is about five seconds at the normal 20
            // ticks per second.
            new KeepTimeTask(this).runTaskTimer(this, 0L, 100L);
        } else if (mode.equalsIgnoreCase("extreme")) {
            getLogger().info("Plugin will use extreme method for time changing prevention.");
            // A period of 1 re-applies the time on every tick, the shortest period the scheduler
            // accepts.
            new KeepTimeTask(this).runTaskTimer(this, 0L, 1L);
        } else {
            getLogger().info("You've entered invalid value in mode field. Using default method.");
            new KeepTimeTask(this).runTaskTimer(this, 0L, 100L);
        }
    }

    /**
     * The weather mode here only changes the log lines. All four branches schedule the same
     * KeepWeatherTask with the same mode-based period, and the task itself reads the weather mode
     * on each run.
     */
    public void runWeatherTask() {
        String mode = getConfig().getString("mode");
        String weathermode = getConfig().getString("prevent-weather-change-weather");
        if (weathermode.equalsIgnoreCase("default")) {
            if (mode.equalsIgnoreCase("default")) {
                getLogger().info("Plugin will use default method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            } else if (mode.equalsIgnoreCase("extreme")) {
                getLogger().info("Plugin will use extreme method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 1L);
            } else {
                getLogger().info("You've entered invalid value in mode field. Using default method.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            }
            getLogger().info("Plugin will keep clear weather in the world.");
        } else if (weathermode.equalsIgnoreCase("rain")) {
            if (mode.equalsIgnoreCase("default")) {
                getLogger().info("Plugin will use default method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            } else if (mode.equalsIgnoreCase("extreme")) {
                getLogger().info("Plugin will use extreme method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 1L);
            } else {
                getLogger().info("You've entered invalid value in mode field. Using default method.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            }
            getLogger().info("Plugin will keep rainy weather in the world.");
        } else if (weathermode.equalsIgnoreCase("storm")) {
            if (mode.equalsIgnoreCase("default")) {
                getLogger().info("Plugin will use default method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            } else if (mode.equalsIgnoreCase("extreme")) {
                getLogger().info("Plugin will use extreme method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 1L);
            } else {
                getLogger().info("You've entered invalid value in mode field. Using default method.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            }
            getLogger().info("Plugin will keep stormy weather in the world.");
        } else {
            if (mode.equalsIgnoreCase("default")) {
                getLogger().info("Plugin will use default method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            } else if (mode.equalsIgnoreCase("extreme")) {
                getLogger().info("Plugin will use extreme method for weather changing prevention.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 1L);
            } else {
                getLogger().info("You've entered invalid value in mode field. Using default method.");
                new KeepWeatherTask(this).runTaskTimer(this, 0L, 100L);
            }
            // This matches the task, whose final else also clears storm and thunder for an unknown
            // value.
            getLogger().info("You've entered invalid value in prevent-weather-change-weather field. The plugin will keep clear weather.");
        }
    }

    /**
     * Only logs; nothing here cancels the timers started in onEnable.
     */
    @Override
    public void onDisable() {

        getLogger().info("Plugin is successfully disabled.");

    }

}
