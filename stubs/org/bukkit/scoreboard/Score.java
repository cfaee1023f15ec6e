/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit.scoreboard;

public interface Score {
    void setScore(int score);
}
