// Stand-in for Bukkit: static access to the one running server.
package org.bukkit;

import java.util.*;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }
    /**
     * Replaces any earlier server; real Bukkit throws when one is already set.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static World getWorld(String name) {
        return server.getWorlds().stream().filter(w -> w.getName().equals(name)).findAny().orElse(null);
    }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static Collection<?> getOnlinePlayers() { return List.of(); }
    public static boolean getOnlineMode() { return false; }
    public static String getVersion() { return "stand-in"; }
    public static String getName() { return "StandInServer"; }
}
