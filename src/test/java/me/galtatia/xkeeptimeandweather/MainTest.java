/*
 * Runs the plug-in on a StandInServer in a temporary folder and checks how config.yml settings
 * change world time and weather after ticks. start can first edit the bundled config.yml with
 * replacement pairs before loading. Tests then send console commands and read the per-world string
 * that tick returns. LOG gathers every logged message for logged() to search.
 */
package me.galtatia.xkeeptimeandweather;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import standin.StandInServer;

public class MainTest {

    static final List<String> LOG = new ArrayList<>();

    static {
        // Set before any test builds bStats Metrics, which otherwise checks that its package was
        // relocated.
        System.setProperty("bstats.relocatecheck", "false");
        // Named loggers, the plug-in's included, pass their records up to the root logger, so this
        // handler sees them too.
        Logger.getLogger("").addHandler(new StreamHandler() {
            public void publish(LogRecord record) {
                LOG.add(record.getMessage());
            }
        });
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    StandInServer server;

    /** A new server; each pair of strings is replaced in the shipped config.yml. */
    void start(String... edits) throws Exception {
        LOG.clear();
        // Edits overwrite any config.yml left by an earlier start in the same test, since the
        // temporary folder lasts until the test ends.
        if (edits.length > 0) edit(edits);
        server = new StandInServer(folder.getRoot());
        server.load(getClass().getClassLoader());
    }

    void edit(String... edits) throws IOException {
        String text = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
        // Each pair replaces every occurrence, so "change: true" can switch off more than one key;
        // an odd count throws on edits[i + 1].
        for (int i = 0; i < edits.length; i += 2) text = text.replace(edits[i], edits[i + 1]);
        Path config = folder.getRoot().toPath().resolve("plugins/HoldTimeAndWeather/config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, text);
    }

    String tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
        String worlds = "";
        // Worlds come in list order world, world_nether, world_the_end; a held rainy world reads
        // "6000 rain,".
        for (org.bukkit.World w : server.getWorlds()) worlds += w.getTime() + (w.hasStorm() ? " rain" : "") + (w.isThundering() ? " thunder" : "") + ",";
        return worlds;
    }

    boolean logged(String text) {
        return LOG.toString().contains(text);
    }

    @Test
    public void enableHoldsTheShippedTimeAndClearWeather() throws Exception {
        start();
        assertTrue(new File(folder.getRoot(), "plugins/HoldTimeAndWeather/config.yml").exists()
                && new File(folder.getRoot(), "plugins/bStats/config.yml").exists());
        server.command("weather thunder");
        // If nothing held the worlds, one tick would leave time 1 with thunder; 6000 with clear
        // skies shows the hold applied.
        assertEquals("6000,".repeat(3), tick(1));
    }

    @Test
    public void modeSetsThePeriod() throws Exception {
        start("mode: default", "mode: extreme");
        tick(1);
        server.command("weather rain");
        assertEquals("6000,".repeat(3), tick(1));
        start("mode: default", "mode: other");
        assertTrue(logged("invalid value in mode field"));
        tick(1);
        server.command("weather rain");
        // Trace: the hold runs at tick 1, ticks 2 to 100 leave time at 6001 to 6099 with the rain
        // untouched, and the hold runs again at tick 101.
        assertEquals("6099 rain,".repeat(3), tick(99));
        assertEquals("6000,".repeat(3), tick(1));
    }

    @Test
    public void flagsOffHoldNothing() throws Exception {
        start("change: true", "change: false");
        assertEquals("1,".repeat(3), tick(1));
        assertTrue(logged("time changing is disabled") && logged("weather changing is disabled"));
    }

    @Test
    public void weatherRainStormAndUnknown() throws Exception {
        start("weather: default", "weather: rain");
        assertEquals("6000 rain,".repeat(3), tick(1));
        start("weather: default", "weather: storm");
        assertEquals("6000 rain thunder,".repeat(3), tick(1));
        start("weather: default", "weather: snow");
        server.command("weather thunder");
        assertEquals("6000,".repeat(3), tick(1));
        assertTrue(logged("invalid value in prevent-weather-change-weather field"));
    }

    @Test
    public void oneWorldIsHeldByName() throws Exception {
        start("all-worlds: true", "all-worlds: false", "world: world", "world: world_nether", "weather: default", "weather: storm");
        // Only the second world is held; the other two just advance to time 1.
        assertEquals("1,6000 rain thunder,1,", tick(1));
        start("all-worlds: true", "all-worlds: false", "world: world", "world: nowhere");
        tick(1);
        assertEquals(2, Collections.frequency(LOG, "The world nowhere doesn't exist! You should change the config.yml."));
    }

    @Test
    public void reloadAppliesTheChangedConfigAndShowsTheUsage() throws Exception {
        start();
        edit("6000", "18000", "prevent-weather-change: true", "prevent-weather-change: false");
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        server.command("xktaw reload");
        // With no arguments the handler returns false, so the stub prints the usage string from
        // plugin.yml.
        server.command("xktaw");
        System.setOut(console);
        assertEquals("The config.yml has been reloaded.\n/xktaw reload\n", out.toString());
        server.command("weather rain");
        assertEquals("18000 rain,".repeat(3), tick(1));
    }

    @Test
    public void stopDisables() throws Exception {
        start();
        server.command("stop");
        assertTrue(logged("Plugin is successfully disabled."));
    }
}
