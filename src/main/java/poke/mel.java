/*
 * Shows each joining player a sidebar of their own "Poked:" and "Pokes:" counts, read from the
 * plugin config, when the config's scoreboard option is on.
 */
package poke;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class mel implements Listener {
	
	private poke_main plugin;
	/**
	 * Registering in the constructor means each new instance adds another join listener.
	 */
	public mel(poke_main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
		// Only the exact string "true" turns this on; a missing key gives null, so nothing is
		// shown.
		if ("true".equals(plugin.getConfig().getString("Options.Scoreboard"))) {
		    ScoreboardManager manager = Bukkit.getScoreboardManager();
		    Scoreboard PokeInfo = manager.getNewScoreboard();
		    Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
		    
		    Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
		    
		    Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
		    
		    // The label is passed as a player name, so it appears as the sidebar line's text.
		    Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
		    // For player Steve this reads "Players.Steve.poked"; a missing path yields 0.
		    int x = plugin.getConfig().getInt("Players." + e.getPlayer().getName() + "." + "poked");
		    poke_score.setScore(x);
		    
		    Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
		    int y = plugin.getConfig().getInt("Players." + e.getPlayer().getName() + "." + "pokes");
		    poke_score2.setScore(y);
		    
			// Replaces whatever scoreboard the player had before.
			e.getPlayer().setScoreboard(PokeInfo);
		    
		}
	}
}
