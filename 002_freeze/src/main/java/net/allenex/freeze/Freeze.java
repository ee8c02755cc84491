/*
 * Bootstraps the freeze plugin: on enable it creates the in-memory frozen-player store, then wires
 * up the freeze command and the event listener, and fills in the message config keys. Both the
 * command and the listener reach the store through getFreezeManager.
 */
package net.allenex.freeze;

import net.allenex.freeze.commands.FreezeCommand;
import net.allenex.freeze.events.FreezeEvents;
import net.allenex.freeze.utils.FrozenPlayers;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Freeze extends JavaPlugin{

    private FrozenPlayers fPlayers;
    
    @Override
    public void onEnable(){
        // Created before the command and listener are registered, since both query it through
        // getFreezeManager. It lives only in memory, so frozen state is lost when the plugin is
        // disabled.
        fPlayers = new FrozenPlayers(this);
        registerCommands();
        registerConf();
        registerEvents();
    }
    
    public void registerCommands(){
        getCommand("freeze").setExecutor(new FreezeCommand(this));
    }
    
    public void registerEvents(){
        Bukkit.getServer().getPluginManager().registerEvents(new FreezeEvents(this), this);
    }
    
    private void registerConf(){
        getConfig().addDefault("REPEATING MESSAGE TOGGLE", false);
        getConfig().addDefault("REPEATING MESSAGE", "&cYou have been frozen please join voice.example!");
        getConfig().addDefault("PREFIX", "&7[&CFreeze&7] ");
        getConfig().addDefault("FREEZE MESSAGE", "&cYou have been frozen please do not log out!");
        getConfig().addDefault("UN-FREEZE MESSAGE", "&aYou have been un-frozen you may now log out!");
        getConfig().addDefault("STAFF FREEZE MESSAGE", "&c%player% has been frozen!");
        getConfig().addDefault("STAFF UN-FREEZE MESSAGE", "&a%player% has been un-frozen!");
        getConfig().addDefault("PLAYER LEAVE MESSAGE", "&aFrozen Player: &c%player% &aLEFT THE SERVER!");
        getConfig().addDefault("PLAYER JOIN MESSAGE", "&aFrozen Player: &c%player% &aJOINED BACK TO THE SERVER!");
        // copyDefaults followed by saveConfig writes every key missing from config.yml with the
        // default above, and keeps values an admin has already set.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
    
    public FrozenPlayers getFreezeManager(){
        return fPlayers;
    }
    
}
