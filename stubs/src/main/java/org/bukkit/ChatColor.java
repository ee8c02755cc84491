// Stand-in for the game server's API: colour codes in chat text.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    /** Turns ALT followed by a colour or format code into the section sign and that code. */
    public static String translateAlternateColorCodes(char alt, String text) {
        return Pattern.compile(Pattern.quote(String.valueOf(alt)) + "([0-9a-fk-orA-FK-OR])").matcher(text)
                .replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
