// Stand-in for the game server's API: a player, who prints each message and change as "[NAME] ...".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender, Entity {

    private final String name;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public boolean op, online;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        sendMessage("effect " + effect.getType() + " added");
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            sendMessage("effect " + type + " removed");
        }
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /**
     * Prints the speed and changes nothing, without the check by which Bukkit throws for values
     * outside -1 to 1.
     */
    public void setWalkSpeed(float speed) {
        sendMessage("walk speed " + speed);
    }

    public void closeInventory() {
        sendMessage("inventory closed");
    }
}
