// Stand-in for the game server's internals: the way to its command map.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class MinecraftServer {

    public final Server server = Bukkit.getServer();

    public static MinecraftServer getServer() {
        return new MinecraftServer();
    }
}
