// Stand-in for Bukkit's Server.
package org.bukkit;

import java.util.List;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    List<World> getWorlds();
    BukkitScheduler getScheduler();
}
