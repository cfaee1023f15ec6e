/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit;

import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.getScoreboardManager();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return () -> name;
    }
}
