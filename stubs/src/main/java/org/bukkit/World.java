// Stand-in for Bukkit's World.
package org.bukkit;

public interface World {
    String getName();
    long getTime();
    void setTime(long time);
    boolean hasStorm();
    void setStorm(boolean hasStorm);
    boolean isThundering();
    void setThundering(boolean thundering);
    void setWeatherDuration(int duration);
    void setThunderDuration(int duration);
}
