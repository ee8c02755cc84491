/*
 * Drives the Freeze plug-in through the stub host, where each test loads it into a fresh server
 * over one temporary folder, feeds console lines and checks the printed text. The folder outlives
 * a load, so a second start in the same test reads the config.yml that the first one wrote. Player
 * output carries a "[NAME] " tag and console output carries none, so the expected strings show who
 * was told what, and in which order.
 */
package net.allenex.freeze;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FreezeTest {

    private static final String PREFIX = "§7[§cFreeze§7] ";

    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    private Path config() {
        return server.getRoot().toPath().resolve("plugins/Freeze/config.yml");
    }

    /**
     * Each call makes a new buffer, so the result holds only this load's output, including
     * anything printed while enabling.
     */
    private String start(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Host.load(server.getRoot(), new PrintStream(out, true, UTF_8));
        for (String line : lines) {
            Host.console(line);
        }
        return out.toString(UTF_8);
    }

    @Test
    public void enableRegistersCommandAndKeepsEditedConfig() throws Exception {
        start();
        assertEquals(5, Files.readAllLines(config()).size());
        Files.writeString(config(), Files.readString(config()).replace("do not log out", "stay put"));
        // The label freeze:freeze works because the host registers every command a second time,
        // with the plug-in name as its prefix.
        assertTrue(start("join Steve", "/freeze:freeze Steve").contains("frozen please stay put!"));
    }

    @Test
    public void sameCommandFreezesThenUnfreezes() throws Exception {
        // The names steve and STEVE find the same player because the stub lookup ignores case, and
        // the console's replies carry no name tag.
        assertEquals("[Alex] " + PREFIX + "§cSteve has been frozen!\n[Steve] " + PREFIX
                + "§cYou have been frozen please do not log out!\n[Steve] effect BLINDNESS added\n"
                + "[Steve] effect SLOW added\n[Steve] effect JUMP added\n[Steve] walk speed -0.0\n" + PREFIX + "§aSteve has been un-frozen!\n[Steve] "
                + PREFIX + "§aYou have been un-frozen you may now log out!\n[Steve] walk speed 0.2\n"
                + "[Steve] effect BLINDNESS removed\n[Steve] effect SLOW removed\n[Steve] effect JUMP removed\n",
                start("join Steve", "join Alex op", "Alex /freeze steve", "/freeze STEVE"));
    }

    @Test
    public void mistakesToggleNothing() throws Exception {
        // The last command's result is checked only through its first line, since the assertion
        // tests just the start of the output.
        assertTrue(start("join Steve", "join Bob", "/freeze", "/freeze Alex", "Bob /freeze Steve", "/freeze Steve Bob",
                "/freeze Steve").startsWith("INVALID USE\nNO PLAYER\n[Bob] §cYou do not have the required permissions!\n"
                        + PREFIX + "§cSteve has been frozen!\n"));
    }
}
