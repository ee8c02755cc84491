// Stand-in for the game server: its players, plug-in manager, command map and scheduler.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.bukkit.command.CommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

    public final File folder;
    public final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandMap commandMap = new CommandMap();
    private final List<BooleanSupplier> tasks = new ArrayList<>();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public Player getPlayer(String name) {
        // This stub matches only the exact name, ignoring case, whereas Bukkit's getPlayer also
        // falls back to a player whose name starts with it.
        Player player = players.get(name.toLowerCase());
        return player != null && player.online ? player : null;
    }

    public List<Player> getOnlinePlayers() {
        return players.values().stream().filter(p -> p.online).toList();
    }

    public Player join(String name, boolean op) {
        Player player = players.computeIfAbsent(name.toLowerCase(), k -> new Player(name));
        player.op = op;
        player.online = true;
        return player;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    /** Runs the task now and at every tick to come, for as long as it answers true. */
    public void schedule(BooleanSupplier task) {
        if (task.getAsBoolean()) {
            tasks.add(task);
        }
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tasks.removeIf(task -> !task.getAsBoolean());
        }
    }
}
