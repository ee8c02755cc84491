// Stand-in for the game server's command map.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandMap {

    private final Map<String, Command> commands = new HashMap<>();

    /** Answers to LABEL and to FALLBACKPREFIX:LABEL. */
    public void register(String label, String fallbackPrefix, Command command) {
        commands.put(label.toLowerCase(), command);
        commands.put((fallbackPrefix + ":" + label).toLowerCase(), command);
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs the command that the line's first word names, with the other words as arguments. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + line);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
