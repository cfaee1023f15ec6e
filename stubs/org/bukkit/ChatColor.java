/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit;

public enum ChatColor {
    DARK_BLUE('1'), DARK_GREEN('2'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Takes the colour codes out of a text, as a player reads it. */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
