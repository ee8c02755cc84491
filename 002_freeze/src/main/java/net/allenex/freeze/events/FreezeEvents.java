/*
 * Enforces the freeze by cancelling item drops, item pickups, block placing, block breaking and
 * all damage for players whose UUID is in the shared frozen list. It also tells staff when such a
 * player joins or leaves. The list is keyed by UUID and nothing here removes entries, so a player
 * who logs out while frozen is still frozen when they return.
 */
package net.allenex.freeze.events;

import net.allenex.freeze.Freeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FreezeEvents implements Listener{

    private final Freeze plugin;
    
    public FreezeEvents(Freeze plugin){
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        if(plugin.getFreezeManager().isFrozen(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPickup(PlayerPickupItemEvent e){
        if(plugin.getFreezeManager().isFrozen(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        if(plugin.getFreezeManager().isFrozen(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onBreak(BlockBreakEvent e){
        if(plugin.getFreezeManager().isFrozen(e.getPlayer())){
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onDamage(EntityDamageEvent e){
        // Only players can be frozen, so damage to other entities passes untouched. For a frozen
        // player, every damage cause is cancelled.
        if(e.getEntity() instanceof Player){
            Player pl = (Player) e.getEntity();
            if(plugin.getFreezeManager().isFrozen(pl)){
                e.setCancelled(true);
            }
        }
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player pl = e.getPlayer();
        if(plugin.getFreezeManager().isFrozen(pl)){
            // Staff means anyone with freeze.command, the same permission the command checks. The
            // notice uses PLAYER JOIN MESSAGE with %player% replaced by the joining player's name.
            for(Player p : Bukkit.getServer().getOnlinePlayers()){
                if(p.hasPermission("freeze.command")){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PLAYER JOIN MESSAGE").replaceAll("%player%", pl.getName())));
                }
            }
            }
        }
    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player pl = e.getPlayer();
        // Quitting does not change the list, so staff see the leave notice for each frozen player
        // who logs out, using PLAYER LEAVE MESSAGE.
        if(plugin.getFreezeManager().isFrozen(pl)){
            for(Player p : Bukkit.getServer().getOnlinePlayers()){
                if(p.hasPermission("freeze.command")){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PLAYER LEAVE MESSAGE").replaceAll("%player%", pl.getName())));
                }
            }
            }
        }
    }
