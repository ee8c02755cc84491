/*
 * Toggles a freeze on a named online player. The first use records the name, sends prefixed config
 * messages to staff and target, and applies very long, high-amplifier blindness, slowness and jump
 * effects with zero walk speed; the next use reverses this. The name list lives on this command
 * instance.
 */
package net.allenex.freeze.commands;

import java.util.ArrayList;

import net.allenex.freeze.Freeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FreezeCommand extends Command {
	private Freeze plugin;
	   /**
	    * Stores names rather than Player objects, so entries are matched by name string.
	    */
	   public ArrayList<String> frozenPlayers;

	    public FreezeCommand(Freeze plugin, String name) {
	        super(name);
	        this.plugin = plugin;
	        this.frozenPlayers = new ArrayList<>();
	    }

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.hasPermission("freeze.command")) {

			if (args.length == 0) {
				sender.sendMessage("INVALID USE");
			}
			if (args.length == 1) {
				// Returns only online players, so an offline name reaches the null branch.
				Player tg = Bukkit.getPlayer(args[0]);
				if (tg == null) {
					sender.sendMessage("NO PLAYER");
					return true;
				}
				if (!frozenPlayers.contains(tg.getName())) {
					frozenPlayers.add(tg.getName());
					// %player% is replaced before colour translation, and the prefix is translated
					// separately.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX"))
							+ ChatColor
									.translateAlternateColorCodes('&',
											plugin.getConfig().getString("STAFF FREEZE MESSAGE")
													.replaceAll("%player%", tg.getName())));
					tg.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")
							+ plugin.getConfig().getString("FREEZE MESSAGE")));
					tg.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 10000000, 10000000));
					tg.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 10000000, 10000000));
					tg.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 10000000, 10000000));
					// Zero walk speed stops walking on top of the slowness effect.
					tg.setWalkSpeed(-0.0F);
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX"))
							+ ChatColor.translateAlternateColorCodes('&',
									plugin.getConfig().getString("STAFF UN-FREEZE MESSAGE")
											.replaceAll("%player%", tg.getName())));
					tg.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PREFIX")
							+ plugin.getConfig().getString("UN-FREEZE MESSAGE")));
					frozenPlayers.remove(tg.getName());
					tg.getActivePotionEffects().clear();
					// 0.2 is the Bukkit default walk speed.
					tg.setWalkSpeed(0.2F);
					// Removes each active effect by type, including any the player had before the
					// freeze.
					for (PotionEffect pe : tg.getActivePotionEffects()) {

						tg.removePotionEffect(pe.getType());
					}
				}
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou do not have the required permissions!"));
		}
		return false;
	}

}
