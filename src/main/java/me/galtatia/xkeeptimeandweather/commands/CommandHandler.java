/*
 * Runs the plug-in's /xktaw command: on its one recognised subcommand it re-reads config.yml from
 * disk and confirms this to the sender.
 */
package me.galtatia.xkeeptimeandweather.commands;

import me.galtatia.xkeeptimeandweather.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /xktaw. Anything but "reload" returns false, so the server shows the usage.
 */
public class CommandHandler implements CommandExecutor {

    Main plugin;

    public CommandHandler(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Needs exactly one argument, matched without regard to case, so "RELOAD" is accepted but
        // "reload now" is not.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {

            this.plugin.reloadConfig();
            sender.sendMessage("The config.yml has been reloaded.");
            return true;

        }

        return false;

    }

}
