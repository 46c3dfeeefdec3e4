// Stand-in for a Bukkit server: three worlds, a scheduler, one plug-in and a console.
package standin;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class StandInServer implements Server, BukkitScheduler {
    private final List<World> worlds = List.of(new StandInWorld("world"), new StandInWorld("world_nether"),
            new StandInWorld("world_the_end"));
    private final List<Task> tasks = new ArrayList<>();
    private final File folder;
    private JavaPlugin plugin;
    private long ticks;

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in jar named by args[0], then ticks and reads the console until "stop". */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (boolean running = true; running; Thread.sleep(50)) {
            server.tick();
            while (running && console.ready()) running = server.command(console.readLine());
        }
        System.exit(0);
    }

    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        plugin.setEnabled(true);
    }

    public void tick() {
        ticks++;
        // Time always advances here; Bukkit worlds stand still while the doDaylightCycle game rule
        // is off.
        worlds.forEach(w -> w.setTime(w.getTime() + 1));
        for (Task task : List.copyOf(tasks)) {
            if (ticks < task.first || (ticks - task.first) % Math.max(1, task.period) != 0) continue;
            task.runnable.run();
            if (task.period <= 0) tasks.remove(task);
        }
    }

    /** Returns false when the line stops the server. */
    public boolean command(String line) {
        String[] words = line.trim().split("\\s+");
        var command = plugin.getCommand(words[0]);
        if (line.equals("stop")) {
            plugin.setEnabled(false);
            tasks.clear();
            return false;
        } else if (line.equals("worlds")) {
            worlds.forEach(w -> System.out.println(w.getName() + " time=" + w.getTime() + " rain=" + w.hasStorm()
                    + " thunder=" + w.isThundering()));
        } else if (line.matches("time set \\d{1,18}")) {
            worlds.forEach(w -> w.setTime(Long.parseLong(words[2])));
        } else if (line.matches("weather (clear|rain|thunder)")) {
            worlds.forEach(w -> {
                w.setStorm(!line.endsWith("clear"));
                w.setThundering(line.endsWith("thunder"));
            });
        } else if (command != null) {
            command.execute(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("Unknown command");
        }
        return true;
    }

    public List<World> getWorlds() { return worlds; }
    public BukkitScheduler getScheduler() { return this; }
    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, 0); }

    /** A period of 0 runs once. */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // Bukkit's scheduler treats a period of 0 as 1 and repeats every tick instead.
        Task scheduled = new Task(task, period, ticks + Math.max(1, delay));
        tasks.add(scheduled);
        return scheduled;
    }

    private record Task(Runnable runnable, long period, long first) implements BukkitTask {}

    private static final class StandInWorld implements World {
        private final String name;
        private long time;
        private boolean storm, thundering;

        StandInWorld(String name) { this.name = name; }

        public String getName() { return name; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time % 24000; }
        public boolean hasStorm() { return storm; }
        public void setStorm(boolean hasStorm) { storm = hasStorm; }
        public boolean isThundering() { return thundering; }
        public void setThundering(boolean thundering) { this.thundering = thundering; }
        /**
         * Ignored here; Bukkit uses it as the ticks left before the weather changes by itself.
         */
        public void setWeatherDuration(int duration) {}
        public void setThunderDuration(int duration) {}
    }
}
