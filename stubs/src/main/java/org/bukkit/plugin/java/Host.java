// Stand-in for the game server: the start, which loads the plug-in and runs console lines.
package org.bukkit.plugin.java;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.yaml.snakeyaml.Yaml;

public class Host {

    private static final Map<String, Function<Player, Event>> ACTIONS = Map.of("drop", PlayerDropItemEvent::new,
            "pickup", PlayerPickupItemEvent::new, "place", BlockPlaceEvent::new, "break", BlockBreakEvent::new,
            "damage", EntityDamageEvent::new);

    /** The console holds every permission and reads its messages as plain text. */
    private static final CommandSender CONSOLE = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            Bukkit.getServer().out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File(args[0]), new PrintStream(System.out, true, UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.isBlank()) {
                console(line.trim());
            }
        }
        plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File folder, PrintStream out) throws ReflectiveOperationException {
        Server server = new Server(folder, out);
        // Each load replaces any earlier server, which Bukkit.setServer refuses once a server is
        // set, so one test may load twice.
        Bukkit.setServer(server);
        Map<String, Object> yml = new Yaml().load(Host.class.getClassLoader().getResourceAsStream("plugin.yml"));
        // Takes plugin.yml and the main class from the classpath, whereas a server loads each
        // plugin jar through its own class loader.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.name = (String) yml.get("name");
        for (String command : ((Map<String, Object>) yml.getOrDefault("commands", Map.of())).keySet()) {
            server.getCommandMap().register(command, plugin.name, new PluginCommand(command));
        }
        plugin.onEnable();
        return plugin;
    }

    /** Runs one console line, as the README lists them. */
    public static void console(String line) throws ReflectiveOperationException {
        Server server = Bukkit.getServer();
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Player player = server.getPlayer(words[0].equals("quit") ? rest : words[0]);
        if (line.startsWith("/")) {
            server.getCommandMap().dispatch(CONSOLE, line.substring(1));
        } else if (words[0].equals("join") && !rest.isEmpty()) {
            server.getPluginManager().callEvent(new PlayerJoinEvent(server.join(rest.split(" ")[0], rest.endsWith(" op"))));
        } else if (words[0].equals("tick")) {
            server.tick(Long.parseLong(rest));
        } else if (player != null && words[0].equals("quit")) {
            server.getPluginManager().callEvent(new PlayerQuitEvent(player));
            player.online = false;
        } else if (player != null && rest.startsWith("/")) {
            server.getCommandMap().dispatch(player, rest.substring(1));
        } else if (player != null && ACTIONS.containsKey(rest)) {
            Event event = ACTIONS.get(rest).apply(player);
            server.getPluginManager().callEvent(event);
            server.out.println(event.isCancelled() ? "cancelled" : "allowed");
        } else {
            server.out.println("Unknown line: " + line);
        }
    }
}
