// Stand-in for the game server's API.
package org.bukkit.entity;

public interface Entity {
}
