// Stand-in for the game server's API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    /** The name in plugin.yml, set by the Host. */
    String name;
    private YamlConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        Command command = Bukkit.getServer().getCommandMap().getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            config = new YamlConfiguration(new File(Bukkit.getServer().folder, "plugins/" + name + "/config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }
}
