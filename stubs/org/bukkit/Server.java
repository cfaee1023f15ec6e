/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    Player getPlayer(String name);

    Player[] getOnlinePlayers();

    PluginManager getPluginManager();

    ScoreboardManager getScoreboardManager();
}
