/*
 * Plugin entry point: on enable it registers the freeze command straight into the server's command
 * map, passing itself so the command can read settings, then writes default chat messages into the
 * config.
 */
package net.allenex.freeze;

import java.util.ArrayList;

import net.allenex.freeze.commands.FreezeCommand;
import net.minecraft.server.v1_7_R4.MinecraftServer;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Freeze extends JavaPlugin {


	public ArrayList<Player> frozenPlayers = new ArrayList<>();

	@Override
	public void onEnable() {
        registerCommands(new FreezeCommand(this, "freeze")); //register manually

		registerConf();
	}

	@Override
	public void onDisable() {

	}


	public void registerCommands(Command command) {
	    // The second argument is the fallback prefix, so the command also answers as
	    // freeze:<name>.
	    MinecraftServer.getServer().server.getCommandMap().register(command.getName(), "freeze", command);
	}
	
	
	
	private void registerConf() {
		getConfig().addDefault("PREFIX", "&7[&CFreeze&7] ");
		getConfig().addDefault("FREEZE MESSAGE", "&cYou have been frozen please do not log out!");
		getConfig().addDefault("UN-FREEZE MESSAGE", "&aYou have been un-frozen you may now log out!");
		getConfig().addDefault("STAFF FREEZE MESSAGE", "&c%player% has been frozen!");
		getConfig().addDefault("STAFF UN-FREEZE MESSAGE", "&a%player% has been un-frozen!");
		// Copying defaults fills in missing keys only, so edits already saved in the config
		// survive saveConfig.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}

}
