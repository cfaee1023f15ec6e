/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender, OfflinePlayer {
    String getDisplayName();

    World getWorld();

    Location getLocation();

    void setScoreboard(Scoreboard scoreboard);
}
