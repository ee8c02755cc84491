/*
 * Handles the freeze command as a toggle for a permitted sender who names one online player. If
 * the player is not frozen, it adds their UUID to the shared frozen list, applies blindness,
 * slowness and jump effects, and can start a reminder task. If they are frozen, it removes the
 * UUID, strips all active effects and closes their inventory. Messages come from config strings
 * with & colour codes and a %player% placeholder. The reminder task and the event listener read
 * the same list, so removing a UUID here ends both the reminder and the event blocking.
 */
package net.allenex.freeze.commands;

import net.allenex.freeze.Freeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class FreezeCommand implements CommandExecutor{

    private Freeze plugin;
    
    public FreezeCommand(Freeze plugin){
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Without freeze.command, only the denial is sent. With it, zero arguments send a hint and
        // then fall through to return false, as does more than one argument, so Bukkit also shows
        // the command's usage.
        if(sender.hasPermission("freeze.command")){
            if(args.length == 0){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + "§cPlease select a player you would like to freeze.");
            }
            if(args.length == 1){
                Player tg = Bukkit.getPlayer(args[0]);
                if(tg == null){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + "§cPlayer Not found!");
                    return true;
                }
                // Running the command again on a player who is already frozen releases them, so
                // one command both freezes and unfreezes.
                if(plugin.getFreezeManager().isFrozen(tg)){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("STAFF UN-FREEZE MESSAGE").replaceAll("%player%", tg.getName())));
                    tg.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("PREFIX") + plugin.getConfig().getString("UN-FREEZE MESSAGE")));
                    plugin.getFreezeManager().frozenplayers.remove(tg.getUniqueId());
                    tg.getActivePotionEffects().clear();
                    // Removes every active effect, not just the three added on freeze, so any
                    // other effects the player had are cleared too.
                    for(PotionEffect pe : tg.getActivePotionEffects()){
                        tg.removePotionEffect(pe.getType());
                    }
                    tg.closeInventory();
                }else{
                    plugin.getFreezeManager().frozenplayers.add(tg.getUniqueId());
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("STAFF FREEZE MESSAGE").replaceAll("%player%", tg.getName())));
                    tg.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("PREFIX") + plugin.getConfig().getString("FREEZE MESSAGE")));
                    // Each effect lasts 10000000 ticks with an amplifier of the same value. The
                    // effects stay until the unfreeze branch removes them.
                    tg.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 10000000, 10000000));
                    tg.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 10000000, 10000000));
                    tg.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 10000000, 10000000));
                    if(plugin.getConfig().getBoolean("REPEATING MESSAGE TOGGLE")){
                    repeatMessage(tg);
                    }
                }
                return true;
            }
        }else{
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + "§cYou do not have the required permissions!");
            return true;
        }
        return false;
    }
    
    // Reminds the player every 60 ticks while frozen; stops once unfrozen
    public void repeatMessage(final Player player){
        // A delay of 0 sends the first reminder at once and then repeats every 60 ticks. The task
        // cancels itself on its first run after the UUID has left the list, so nothing else has to
        // track it.
        new BukkitRunnable(){
                    @Override
                    public void run() {
                        if(plugin.getFreezeManager().isFrozen(player)){
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")) + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("REPEATING MESSAGE")));
                        }else{
                            cancel();
                        }
                    }
                }.runTaskTimer(plugin, 0, 60);
    }
    
}
