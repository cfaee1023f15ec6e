/* Stand-in for a Minecraft server, which no registry reachable here serves: only a server's part for Poke. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Keeps registered objectives in order so that sidebar can show the first one placed in the
 * sidebar slot as text, with scores kept per player name.
 */
class StandInScoreboard implements Scoreboard {
    private final List<StandInObjective> objectives = new ArrayList<StandInObjective>();

    /**
     * The name and criteria are ignored, so a repeated name gives a second objective, whereas
     * Bukkit throws IllegalArgumentException.
     */
    @Override
    public Objective registerNewObjective(String name, String criteria) {
        StandInObjective objective = new StandInObjective();
        objectives.add(objective);
        return objective;
    }

    /** The objective in the sidebar slot as a player sees it: its title, then its scores, highest first. */
    String sidebar() {
        for (StandInObjective objective : objectives) {
            if (objective.slot == DisplaySlot.SIDEBAR) {
                StringBuilder text = new StringBuilder(String.valueOf(objective.displayName));
                objective.scores.entrySet().stream()
                        .sorted((a, b) -> b.getValue() - a.getValue())
                        .forEach(score -> text.append(" | ").append(score.getKey()).append(" ").append(score.getValue()));
                return text.toString();
            }
        }
        return null;
    }

    private static class StandInObjective implements Objective {
        private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
        private DisplaySlot slot;
        private String displayName;

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            this.slot = slot;
        }

        @Override
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public Score getScore(OfflinePlayer player) {
            return score -> scores.put(player.getName(), score);
        }
    }
}
