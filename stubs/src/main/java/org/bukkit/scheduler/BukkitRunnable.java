// Stand-in for the game server's API: a task on the server's scheduler.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    /** Runs after DELAY ticks, a delay of 0 being at once, then every PERIOD ticks until cancelled. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        long[] wait = {delay};
        Bukkit.getServer().schedule(() -> {
            if (!cancelled && wait[0]-- == 0) {
                wait[0] = period - 1;
                run();
            }
            return !cancelled;
        });
    }
}
