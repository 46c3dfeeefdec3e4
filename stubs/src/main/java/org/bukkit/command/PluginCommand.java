// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private CommandExecutor executor;
    private String usageMessage;

    public PluginCommand(String name, Plugin owner) {}

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public Command setUsage(String usage) { usageMessage = usage; return this; }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean done = executor.onCommand(sender, this, commandLabel, args);
        // Sent verbatim; Bukkit first replaces <command> with the label.
        if (!done) sender.sendMessage(usageMessage);
        return done;
    }
}
