/*
 * Holds the UUIDs of frozen players in a public list that the command edits directly, and isFrozen
 * checks a player by their UUID.
 */
package net.allenex.freeze.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.allenex.freeze.Freeze;

import org.bukkit.entity.Player;

public class FrozenPlayers {

    private Freeze plugin;
    public List<UUID> frozenplayers;
    
    public FrozenPlayers(Freeze plugin){
        this.plugin = plugin;
        this.frozenplayers = new ArrayList<UUID>();
    }
    
    public boolean isFrozen(Player player){
        return frozenplayers.contains(player.getUniqueId());
    }
    
}
