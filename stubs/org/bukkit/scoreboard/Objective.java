/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective {
    void setDisplaySlot(DisplaySlot slot);

    void setDisplayName(String displayName);

    Score getScore(OfflinePlayer player);
}
