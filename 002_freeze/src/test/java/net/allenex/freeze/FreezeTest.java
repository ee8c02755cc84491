/*
 * Checks the Freeze plug-in's config defaults, its toggle command, its timed reminder, the actions
 * it cancels and its notices to staff, by loading it into the stub host and feeding it console
 * lines. One stream serves every load, and run() clears it first, so each assertion sees only the
 * output of its own batch. Loads share the temporary folder, so a later start reads the config.yml
 * that an earlier load saved or that a test wrote.
 */
package net.allenex.freeze;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FreezeTest {

    private static final String PREFIX = "§7[§cFreeze§7] ";
    /**
     * What Steve sees on being frozen: the message first, then one line for each effect, in the
     * order they were added.
     */
    private static final String FROZEN = "[Steve] " + PREFIX + "§cYou have been frozen please do not log out!\n"
            + "[Steve] effect BLINDNESS added\n[Steve] effect SLOW added\n[Steve] effect JUMP added\n";

    @Rule
    public TemporaryFolder server = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Path config() {
        return server.getRoot().toPath().resolve("plugins/Freeze/config.yml");
    }

    private String start(String... lines) throws Exception {
        Host.load(server.getRoot(), new PrintStream(out, true, UTF_8));
        return run(lines);
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            Host.console(line);
        }
        return out.toString(UTF_8);
    }

    @Test
    public void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
        start();
        assertEquals(9, Files.readAllLines(config()).size());
        // The edited text survives both the restart and the save that follows it, and &e becomes
        // §e through colour-code translation.
        Files.writeString(config(), Files.readString(config()).replace("&c%player% has", "&e%player% was"));
        assertTrue(start("join Steve", "/freeze Steve").startsWith(PREFIX + "§eSteve was been frozen!\n"));
        assertTrue(Files.readString(config()).contains("&e%player% was been frozen!"));
    }

    @Test
    public void sameCommandFreezesThenUnfreezes() throws Exception {
        assertEquals(PREFIX + "§cSteve has been frozen!\n" + FROZEN, start("join Steve", "join Alex op", "/freeze Steve"));
        // The trailing "allowed" shows that an unfrozen player can drop items again.
        assertEquals("[Alex] " + PREFIX + "§aSteve has been un-frozen!\n[Steve] " + PREFIX
                + "§aYou have been un-frozen you may now log out!\n[Steve] effect BLINDNESS removed\n"
                + "[Steve] effect SLOW removed\n[Steve] effect JUMP removed\n[Steve] inventory closed\nallowed\n",
                run("Alex /freeze steve", "Steve drop"));
    }

    @Test
    public void mistakesToggleNothing() throws Exception {
        // Each "/freeze" line is the usage that the stub PluginCommand sends when the executor
        // returns false, and the final "allowed" shows Steve was never frozen.
        assertEquals(PREFIX + "§cPlease select a player you would like to freeze.\n/freeze\n" + PREFIX
                + "§cPlayer Not found!\n[Bob] " + PREFIX + "§cYou do not have the required permissions!\n/freeze\nallowed\n",
                start("join Steve", "join Bob", "/freeze", "/freeze Alex", "Bob /freeze Steve", "/freeze Steve Bob",
                        "Steve drop"));
    }

    @Test
    public void reminderRepeatsWhileFrozenWhenToggledOn() throws Exception {
        start("join Steve", "/freeze Steve");
        // With the default settings, nothing repeats.
        assertEquals("", run("tick 60"));
        // Only two keys are written, yet the freeze messages stay the same, because a missing key
        // falls back to its default.
        Files.writeString(config(), "REPEATING MESSAGE TOGGLE: true\nREPEATING MESSAGE: '&bJoin voice'\n");
        String reminder = "[Steve] " + PREFIX + "§bJoin voice\n";
        // The first reminder prints together with the freeze itself.
        assertTrue(start("join Steve", "/freeze Steve").endsWith(FROZEN + reminder));
        assertEquals("", run("tick 59"));
        // Traced through the stub scheduler, 59 ticks pass in silence and the next 61 bring
        // reminders at the 60th and 120th tick after freezing.
        assertEquals(reminder + reminder, run("tick 61"));
        run("/freeze Steve");
        // Unfreezing stops the reminder.
        assertEquals("", run("tick 120"));
    }

    @Test
    public void frozenPlayerActionsAreCancelled() throws Exception {
        start("join Steve", "join Alex", "/freeze Steve");
        for (String action : new String[] {" drop", " pickup", " place", " break", " damage"}) {
            assertEquals("cancelled\nallowed\n", run("Steve" + action, "Alex" + action));
        }
        // A damage event whose entity is not a Player stays uncancelled.
        EntityDamageEvent damage = new EntityDamageEvent(new Entity() {
        });
        Bukkit.getServer().getPluginManager().callEvent(damage);
        assertFalse(damage.isCancelled());
    }

    @Test
    public void staffHearWhenFrozenPlayerLeavesAndRejoins() throws Exception {
        start("join Alex op", "join Bob", "join Steve", "join Tom", "/freeze Steve");
        // When a player who is not frozen leaves and rejoins, staff are told nothing.
        assertEquals("", run("quit Tom", "join Tom"));
        // Only Alex, the op, hears of it, and the cancelled drop shows that Steve is still frozen
        // after rejoining.
        assertEquals("[Alex] " + PREFIX + "§aFrozen Player: §cSteve §aLEFT THE SERVER!\n[Alex] " + PREFIX
                + "§aFrozen Player: §cSteve §aJOINED BACK TO THE SERVER!\ncancelled\n",
                run("quit Steve", "join Steve", "Steve drop"));
    }
}
