/*
 * Keeps per-player poke accounts in the plugin's config, where each Players.<name> section holds
 * stats (1 logged in, 0 logged out), poked, pokes, ignoreid and an ignores section keyed by player
 * name. onEnable writes the default options and messages first, so every command branch can read
 * its text from Messages.*. onCommand picks a branch by command name and permission, changes the
 * player's config values and calls saveConfig after each change. When Options.Scoreboard is
 * exactly the string "true", the branch then rebuilds a sidebar scoreboard with the counts. /poke
 * also uses the timer map and the cooldown field to limit how often one sender can poke.
 */
package poke;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class poke_main extends JavaPlugin {
	/**
	 * Maps a sender's name to the millisecond timestamp of their last completed /poke. It is
	 * written only at the end of a poke to a logged-in target and read only by the cooldown check.
	 * Nothing in this class removes entries, so the map gains one entry for each distinct sender.
	 */
	HashMap<String, Long> timer = new HashMap<String, Long>();
	/**
	 * Cooldown length in seconds. It is reloaded from Options.cooldown on each check, so a value
	 * stored by /pokecooldown set applies to the next poke without a restart.
	 */
	int cooldown = 0;
    
    @Override
    public void onEnable() {
        // Runs before the Scoreboard option is read below, so the defaults are already merged and
        // saved when any lookup happens.
        loadConfig();
        registerEvent();
        System.out.println("Poke Enabled! :D");
        System.out.println("[Poke] Let's Poke!");
        // The string compare is case-sensitive and does not throw when getString returns null, so
        // a missing value or any text other than "true" counts as disabled.
        if("true".equals(getConfig().getString("Options.Scoreboard"))) {
        	System.out.println("[Poke] Scorboards Enabled!");
        } else {
        	System.out.println("[Poke] Scorboards Disabled!");
        }
    }
    
    @Override
    public void onDisable() {
        System.out.println("Poke Diabled!");
        System.out.println("[Poke] Good bye!");
    }
    /**
     * Each command is a separate if-block. A block returning false makes the platform show the
     * command's usage. For most commands the permission is tested together with the name, so a
     * sender without permission falls through every block and reaches the final return false.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
    	// Console and other non-player senders are turned away here, because every branch below
    	// casts the sender to Player and uses the player name as a config key.
    	if (!(sender instanceof Player)) {
    		sender.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + "Only players can use Poke commands!");
    		return true;
    	}
    	Player p = (Player)sender;

    	// pokelogout needs an existing account. It only changes stats from a non-zero value to 0;
    	// the counters and the ignore list are left as they are.
    	if (p.hasPermission("poke.pokelogout") && cmd.getName().equalsIgnoreCase("pokelogout")) {
    		// A null result for the player's section path is how every branch below detects that
    		// no account exists.
    		if(getConfig().getString("Players." + p.getName()) == null)   {
    			String noAccountMsg = getConfig().getString("Messages.player_have_no_account");
    			p.sendMessage(ChatColor.GOLD + "[Poke] " + noAccountMsg);
    			return true;
    		}
    		if (args.length == 0) {
    			// stats is read as a string and parsed, matching the way it is stored as an int by
    			// pokecreate and by login or logout.
    			int stats = Integer.parseInt(getConfig().getString("Players." + p.getName() + ".stats"));
                // Any value other than 0 counts as logged in here. So a stats of 1, or any other
                // number, is set to 0 below.
                if(stats == 0)   {
                	String msg = getConfig().getString("Messages.player_allready_logout");
                	p.sendMessage(ChatColor.GOLD + "[Poke] " + msg);
                	return true;
                }
                String msg = getConfig().getString("Messages.player_logt_out");
    	        String path2 = "Players." + p.getName() + ".stats";
    	            this.getConfig().set(path2, 0);
    	            this.saveConfig();
    	            p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + msg);
    	            // The board is built from scratch on each update and replaces whatever
    	            // scoreboard the player had. An objective named "test" with the "dummy"
    	            // criterion is only changed by setScore calls. The two rows are keyed by
    	            // offline-player entries whose names are the colored labels "Poked:" and
    	            // "Pokes:".
    	            if("true".equals(this.getConfig().getString("Options.Scoreboard"))) {
    	            ScoreboardManager manager = Bukkit.getScoreboardManager();
    	            Scoreboard PokeInfo = manager.getNewScoreboard();
    	    
    	            Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
    	            Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
    	            Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
    	            	  
    	            Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
    	            int x = (this.getConfig().getInt("Players." + p.getName() + ".poked"));
    	            poke_score.setScore(x);
    	            Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
    	            int y = (this.getConfig().getInt("Players." + p.getName() + ".pokes"));
    	            poke_score2.setScore(y);
    	            	 	
    	            // Setting the board here shows the sidebar only to this player. The same block
    	            // is repeated in the create, login and poke branches.
    	            p.setScoreboard(PokeInfo);
    	            }
                return true;
            }
    	    // Any argument after pokelogout is rejected with the usage text, and no state is
    	    // changed.
    	    return false;
    	}
    	// pokecreate with no arguments makes a new account or resets an existing one. In both
    	// cases it writes ignoreid 1, stats 1 and zero counters; only the reply message differs.
    	if (p.hasPermission("poke.pokecreate") && cmd.getName().equalsIgnoreCase("pokecreate")) {
    		if (args.length == 0) {
    			if(getConfig().getString("Players." + p.getName()) == null)   {
        			String msg = getConfig().getString("Messages.player_create_account");
        			// ignoreid starts at 1, and pokeignore adds one each time a name is added to
        			// the ignore list.
        			getConfig().set("Players." + p.getName() + ".ignoreid", 1);
            		getConfig().set("Players." + p.getName() + ".stats", 1);
            		this.getConfig().set("Players." + p.getName() + ".poked", 0);
            		this.getConfig().set("Players." + p.getName() + ".pokes", 0);
            		this.saveConfig();
            		p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + msg);
            		if("true".equals(this.getConfig().getString("Options.Scoreboard"))) {
            			ScoreboardManager manager = Bukkit.getScoreboardManager();
        	            Scoreboard PokeInfo = manager.getNewScoreboard();
        	    
        	            Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
        	            Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
        	            Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
        	  
        	            Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
        	            int x = (this.getConfig().getInt("Players." + p.getName() + ".poked"));
        	            poke_score.setScore(x);
        	            Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
        	            int y = (this.getConfig().getInt("Players." + p.getName() + ".pokes"));
        	            poke_score2.setScore(y);
        	 
        	            p.setScoreboard(PokeInfo);
            		}
            		return true;
    		    }
    		// This path is reached when the account exists. It overwrites the same four values,
    		// for example poked 7 and pokes 3 become 0 and 0. The Players.<name>.ignores section
    		// is not touched, so the ignore list survives a reset.
    		String msg = getConfig().getString("Messages.player_reset_account");
    		this.getConfig().set("Players." + p.getName() + ".ignoreid", 1);
            this.getConfig().set("Players." + p.getName() + ".stats", 1);
            this.getConfig().set("Players." + p.getName() + ".poked", 0);
            this.getConfig().set("Players." + p.getName() + ".pokes", 0);
            this.saveConfig();
            p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + msg);
            if("true".equals(this.getConfig().getString("Options.Scoreboard"))) {
            ScoreboardManager manager = Bukkit.getScoreboardManager();
            Scoreboard PokeInfo = manager.getNewScoreboard();
    
            Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
            Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
            Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
  
            Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
            int x = (this.getConfig().getInt("Players." + p.getName() + ".poked"));
            poke_score.setScore(x);
            Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
            int y = (this.getConfig().getInt("Players." + p.getName() + ".pokes"));
            poke_score2.setScore(y);
 
            p.setScoreboard(PokeInfo);
            }
            return true;
    	    }
    		return false;
    		
    	}
    	
    	// pokecooldown checks its name before any permission. Each subcommand needs its own
    	// permission, and a sender with neither permission gets the usage text.
    	if (cmd.getName().equalsIgnoreCase("pokecooldown")) {
    		if  (p.hasPermission("poke.pokecooldown") && args.length == 0) {
    				String msg = getConfig().getString("Options.cooldown");
                    p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + "The Cooldown time is: " + ChatColor.GREEN + msg);
                    return true;
    		  }
    		  // The form "set N" stores N as an int. For example "/pokecooldown set 10" makes a
    		  // later poke wait 10 seconds after the previous one.
    		  if (p.hasPermission("poke.setpokecooldown") && args.length == 2 && args[0].equalsIgnoreCase("set")) {
                      try {
                          // parseInt runs before set, so a value like "ten" throws before anything
                          // is written. The command then returns false with the config unchanged.
                          this.getConfig().set("Options.cooldown", Integer.parseInt(args[1]));
                      } catch (NumberFormatException e) {
                          return false;
                      }
                      this.saveConfig();
                      p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + "The Cooldown time was set to: " + ChatColor.GREEN + args[1]);
                      return true;
             }
    	    return false;
    	}
        /* POKE */
    	if (p.hasPermission("poke.poke") && cmd.getName().equalsIgnoreCase("poke")) {

    			// The cooldown is checked before the account and login checks. It only applies to
    			// senders who have already finished a poke, because the timestamp is stored only
    			// at the end of a successful poke.
    			if(timer.containsKey(p.getName())) {
    				// Integer division rounds the elapsed time down to whole seconds. For example,
    				// a last poke at 1000 ms and now 3500 ms gives diff 2; with cooldown 5 the
    				// sender is told to wait 3 seconds.
    				long diff = (System.currentTimeMillis() - timer.get(p.getName())) / 1000;
    				cooldown = getConfig().getInt("Options.cooldown");
    				// With a cooldown of 0, diff is never below it, so no poke is blocked.
    				if(diff < cooldown) {
    							String msg = getConfig().getString("Messages.player_cooldown_1");
    							String msg2 = getConfig().getString("Messages.player_cooldown_2");
    							p.sendMessage(ChatColor.RED + msg + " " + (cooldown - diff) + " " + msg2);
    							return true;
    			}
    		}
    			// This check runs after the cooldown check. A sender without an account is only
    			// reached here if they have no timer entry or their cooldown has already run out.
    			if(getConfig().getString("Players." + p.getName()) == null)   {
    				String noAccountMsg = getConfig().getString("Messages.player_have_no_account");
    				p.sendMessage(ChatColor.GOLD + "[Poke] " + noAccountMsg);
    				return true;
            }
    	    // The sender must be logged in (stats 1). Otherwise control skips to the "not logged
    	    // in" reply after this block.
    	    int stats = Integer.parseInt(getConfig().getString("Players." + p.getName() + ".stats"));
            if(stats == 1)   {
    	    
            // At least a target name and one word of message are needed. With fewer, the block
            // falls to return false and the usage text is shown.
            if (args.length >= 2) {
     		    Player target = Bukkit.getServer().getPlayer(args[0]);
                if(target == null) {
                	String offlineMsg = getConfig().getString("Messages.player_not_online");
                	p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + offlineMsg);                  
                	return true;
            }
            // The target must be online, must have an account and must not be ignoring the sender
            // before anything is sent.
            if(getConfig().getString("Players." + target.getName()) == null)   {
        			String noAccountMsg = getConfig().getString("Messages.this_player_have_no_account");
        			p.sendMessage(ChatColor.GOLD + "[Poke] " + noAccountMsg);
        			return true;
            }
            // An ignore is stored as the sender's name key inside the target's ignores section.
            // Any non-null value there blocks the poke.
            String ignoreEntry = getConfig().getString("Players." + target.getName() + ".ignores." + p.getName());
            if(ignoreEntry != null) {
            				String ignoreMsg = getConfig().getString("Messages.player_ignore_you");
                        	p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED  + ignoreMsg);               
                        	return true;
            }
            // Pokes only reach a target whose stats is 1. Otherwise the sender gets the "logged
            // out" message below.
            int stats2 = Integer.parseInt(getConfig().getString("Players." + target.getName() + ".stats"));
            if(stats2 == 1)   {
            String msg = getConfig().getString("Messages.poket_by");
            // The message joins the words after the target name, each followed by a space. For
            // example "/poke Name hi there" gives "hi there " with a trailing space.
            String message = "";
            for (int i = 1; i < args.length; ++i)
            {
            	message += args[i] + " ";
            }
            target.sendMessage(ChatColor.GOLD + "[Poke] " + msg + " "+ p.getName());
            target.sendMessage(ChatColor.GOLD + "[Poke] Message: " + ChatColor.GREEN + message);
            String msg2 = getConfig().getString("Messages.player_use_poke_1");
            String msg3 = getConfig().getString("Messages.player_use_poke_2");
            p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + msg2 + " " + target.getName() + " " + msg3 + " "+ message + " ");
            // Both notes play at the target's location in the target's world, so nearby players
            // can hear them too.
            World w = target.getWorld();
            w.playSound(target.getLocation(), Sound.NOTE_SNARE_DRUM, 100, 1);
            // The 300 ms sleep holds the calling thread between the snare and the piano note, so
            // this command does not return until both sounds have been started.
            try {
            	Thread.sleep(300L);
            } catch (InterruptedException e) {
            	e.printStackTrace();
            }
            w.playSound(target.getLocation(), Sound.NOTE_PIANO, 100, 1);
            
           
            // The sender's poked count and the target's pokes count each go up by one and are
            // saved separately. For example, a sender at poked 4 moves to 5 and a target at pokes
            // 2 moves to 3.
            int y = getConfig().getInt("Players." + p.getName() + ".poked");
            int zz = y + 1;
            getConfig().set("Players." + p.getName() + ".poked", zz);
    		this.saveConfig();
    		 int yy = getConfig().getInt("Players." + target.getName() + ".pokes");
             int azz = yy + 1;
             getConfig().set("Players." + target.getName() + ".pokes", azz);
     		 this.saveConfig();
             
             // Two separate boards are built, because each player sees their own counts. The
             // sender's board is filled first, then a new board with the target's values is given
             // to the target.
             if("true".equals(this.getConfig().getString("Options.Scoreboard"))) {
            	 ScoreboardManager manager = Bukkit.getScoreboardManager();
            	 Scoreboard PokeInfo = manager.getNewScoreboard();
 	   
            	 Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
            	 Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
            	 Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
 	  
            	 Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
            	 int x = (this.getConfig().getInt("Players." + p.getName() + ".poked"));
            	 poke_score.setScore(x);
            	 Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
            	 int y2 = (this.getConfig().getInt("Players." + p.getName() + ".pokes"));
            	 poke_score2.setScore(y2);
 	 
            	 p.setScoreboard(PokeInfo);
            	 
            	 // A fresh scoreboard is needed here. Reusing the sender's board would change the
            	 // sender's display as well.
            	 PokeInfo = manager.getNewScoreboard();
            	 Poke_object = PokeInfo.registerNewObjective("test", "dummy");
            	 Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
            	 Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
            	 poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
            	 poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
            	 int xx = (this.getConfig().getInt("Players." + target.getName() + ".poked"));
           	 	 poke_score.setScore(xx);
           	 	 int yy2 = (this.getConfig().getInt("Players." + target.getName() + ".pokes"));
                 poke_score2.setScore(yy2);
 	 
           	 	 target.setScoreboard(PokeInfo);
            	 
             }
            
            // The timestamp is stored only after a poke that was delivered, so a poke to an
            // offline, ignoring, account-less or logged-out target does not start a cooldown.
            timer.put(p.getName(),System.currentTimeMillis());
    		
            return true;
            }
             // The target exists and has an account but its stats is not 1.
             String msg2 = getConfig().getString("Messages.player_is_logt_out");
				p.sendMessage(ChatColor.GOLD + "[Poke]" + ChatColor.RED + msg2);
     	}
    	// Reached both when fewer than two arguments were given and after the logged-out message.
    	// In both cases the usage text is also shown.
    	return false;
    }
            // Reached when the sender has an account but their stats is not 1.
            String notLoggedInMsg = getConfig().getString("Messages.player_not_logged_in");
            p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + notLoggedInMsg);
            return true;
     	}
    	// pokelogin is the reverse of pokelogout. Only stats 1 counts as already logged in; any
    	// other value, such as 0, is set to 1.
    	if (p.hasPermission("poke.pokelogin") && cmd.getName().equalsIgnoreCase("pokelogin")) {
    		if(getConfig().getString("Players." + p.getName()) == null)   {
    			String noAccountMsg = getConfig().getString("Messages.player_have_no_account");
    			p.sendMessage(ChatColor.GOLD + "[Poke] " + noAccountMsg);
    			return true;
    		} 
    		if (args.length == 0) {
    		// The account check above comes before the argument check, so a player without an
    		// account gets the account message even if they passed extra arguments.
    		int stats = Integer.parseInt(getConfig().getString("Players." + p.getName() + ".stats"));
            if(stats == 1)   {
            	String msg = getConfig().getString("Messages.player_allready_login");
				p.sendMessage(ChatColor.GOLD + "[Poke] " + msg);
				return true;
            } else {
    	        String path2 = "Players." + p.getName() + ".stats";
    	            this.getConfig().set(path2, 1);
    	            this.saveConfig();
    	            String msg2 = getConfig().getString("Messages.player_logt_in");
    	            p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + msg2);
    	            if("true".equals(this.getConfig().getString("Options.Scoreboard"))) {
    	            ScoreboardManager manager = Bukkit.getScoreboardManager();
    	            Scoreboard PokeInfo = manager.getNewScoreboard();
    
    	            Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
    	            Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
    	            Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
    	  
    	            Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
    	            int x = (this.getConfig().getInt("Players." + p.getName() + ".poked"));
    	            poke_score.setScore(x);
    	            Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
    	            int y = (this.getConfig().getInt("Players." + p.getName() + ".pokes"));
    	            poke_score2.setScore(y);
    	 
    	            p.setScoreboard(PokeInfo);
    	            }
    	            return true;
            }
    	    }
    	    // Extra arguments to pokelogin lead here and show the usage text without any change.
    	    return false;
    	}
        /* Players Online */
    	if (p.hasPermission("poke.pokeonline") && cmd.getName().equalsIgnoreCase("pokeonline")) {
    		  // pokeonline needs the caller to have an account. It lists players who are online on
    		  // the server together with their Poke login state.
    		  if(getConfig().getString("Players." + p.getName()) == null)   {
  				String msg = getConfig().getString("Messages.player_have_no_account");
  				p.sendMessage(ChatColor.GOLD + "[Poke] " + msg);
  				return true;
  			  } else {
    				// The header is sent before the argument check, so calling with arguments
    				// prints the header and then the usage text.
    				String msg = getConfig().getString("Messages.list_online_players");
    				p.sendMessage(ChatColor.RED + "-----" + msg + "-----");
    			    if (args.length == 0) {
    			    	Player[] players = getServer().getOnlinePlayers();
    	                for(int i = 0; i < players.length; i++) {
    	      		        Player target = players[i];
    	                    // getInt returns 0 when a value is missing, so an online player with
    	                    // no account is listed as Offline.
    	                    int online = getConfig().getInt("Players." + target.getName() + ".stats");
    	                    // Only stats values 1 and 0 produce a line. A player with any other
    	                    // stored number is left out of the list.
    	                    if(online == 1) {
    	                    	p.sendMessage(ChatColor.GREEN + target.getName() + " Online");
    	                    } if(online == 0){
    	                    	p.sendMessage(ChatColor.RED + target.getName() + " Offline");
    	                    }
    	                }
					    return true;	  
    			    }
    			    return false;
		    }
  	  }
        /* POKE ALL */
        if (p.hasPermission("poke.pokeforceall") && cmd.getName().equalsIgnoreCase("pokeforceall")) {
	     
     	       // pokeforceall skips the cooldown, login-state and ignore checks. It sends the
     	       // message to every online player with an account, including the sender.
     	       if (args.length >= 1) {
     		      Player[] players = getServer().getOnlinePlayers();
                  for(int i = 0; i < players.length; i++) {
      		      Player target = players[i];
                  if(target == null) {
                	String offlineMsg = getConfig().getString("Messages.player_not_online");
                	p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + offlineMsg);                      
                	return true;
                  }
                  // Players without an account are reported to the sender by name and skipped. The
                  // loop goes on with the next player.
                  if(getConfig().getString("Players." + target.getName()) == null)   {
        			String noAccountMsg = getConfig().getString("Messages.this_player_have_no_account");
        			p.sendMessage(ChatColor.GOLD + "[Poke] " + noAccountMsg + " " + target.getName());
        			continue;
                  }
                // These lookups happen once per target, but they give the same text each time.
                String msg = getConfig().getString("Messages.poket_by");
                String message = "";
           
                 // Unlike /poke, the loop starts at index 0, because no target name comes first.
                 // For example "/pokeforceall hello all" gives "hello all ".
                 for (int x = 0; x < args.length; ++x)
                 {
                     message += args[x] + " ";
                 }

                 
                 target.sendMessage(ChatColor.GOLD + "[Poke] " + msg + " "+ p.getName());
                 target.sendMessage(ChatColor.GOLD + "[Poke] Message: " + ChatColor.GREEN + message);                                                                                                       
            
                 World w = target.getWorld();
           
                 w.playSound(target.getLocation(), Sound.NOTE_SNARE_DRUM, 100, 1);
                 try {
                	 Thread.sleep(300L);
                 } catch (InterruptedException e) {
                	 e.printStackTrace();
                 }
                 w.playSound(target.getLocation(), Sound.NOTE_PIANO, 100, 1);
                 
                 // The sender's poked count only goes up if the sender has an account, because
                 // this command does not require one. The count rises once per target reached:
                 // with three online account holders, including the sender, it rises by 3.
                 if(getConfig().getString("Players." + p.getName()) != null) {
                 int y = getConfig().getInt("Players." + p.getName() + ".poked");
                 int zz = y + 1;
                 getConfig().set("Players." + p.getName() + ".poked", zz);
         		 this.saveConfig();
                 }
         		 // The target's pokes count rises even when the target is the sender, so a sender
         		 // with an account also gains one pokes.
         		 int yy = getConfig().getInt("Players." + target.getName() + ".pokes");
                 int azz = yy + 1;
                 getConfig().set("Players." + target.getName() + ".pokes", azz);
         		 this.saveConfig();
                
                 // The sender's board is rebuilt after every target. After the loop it shows the
                 // final totals.
                 if("true".equals(this.getConfig().getString("Options.Scoreboard"))) {
               	  ScoreboardManager manager = Bukkit.getScoreboardManager();
             	  Scoreboard PokeInfo = manager.getNewScoreboard();
     	   
             	  Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
             	  Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
             	  Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
    	  
             	  Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
             	  int x = (this.getConfig().getInt("Players." + p.getName() + ".poked"));
             	  poke_score.setScore(x);
             	  Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
             	  int y2 = (this.getConfig().getInt("Players." + p.getName() + ".pokes"));
             	  poke_score2.setScore(y2);
    	 
             	  p.setScoreboard(PokeInfo);
             	
             	  PokeInfo = manager.getNewScoreboard();
             	  Poke_object = PokeInfo.registerNewObjective("test", "dummy");
             	  Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
             	  Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
             	  poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
             	  poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
             	  int xx = (this.getConfig().getInt("Players." + target.getName() + ".poked"));
             	  poke_score.setScore(xx);
            	  int yy2 = (this.getConfig().getInt("Players." + target.getName() + ".pokes"));
                  poke_score2.setScore(yy2);
    	 
            	  target.setScoreboard(PokeInfo);
            	 
                  }
                
                  }
                  // The summary reply is sent once, after all online players have been handled.
                  String msg2 = getConfig().getString("Messages.poke_all");
                  p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + msg2);
                  return true;
       		    }
       		    // With no message words, nobody is poked and the usage text is shown.
       		    return false;
        }
       
		/* POKE FORCE */
		if (p.hasPermission("poke.pokeforce") && cmd.getName().equalsIgnoreCase("pokeforce")) {

			// pokeforce sends a poke like /poke, but without the cooldown, login-state and ignore
			// checks, and without storing a timer entry. The target still needs an account; the
			// sender does not.
			if (args.length >= 2) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null) {
					String offlineMsg = getConfig().getString(
							"Messages.player_not_online");
					p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED
							+ offlineMsg);
					return true;
				}
				if (getConfig().getString("Players." + target.getName()) == null) {
					String noAccountMsg = getConfig().getString(
							"Messages.this_player_have_no_account");
					p.sendMessage(ChatColor.GOLD + "[Poke] " + noAccountMsg);
					return true;
				}
				// The message is built from the words after the target name, as in /poke.
				String msg = getConfig().getString("Messages.poket_by");
				String message = "";
				for (int i = 1; i < args.length; ++i) {
					message += args[i] + " ";
				}
				target.sendMessage(ChatColor.GOLD + "[Poke] " + msg + " "
						+ p.getName());
				target.sendMessage(ChatColor.GOLD + "[Poke] Message: "
						+ ChatColor.GREEN + message);
				World w = target.getWorld();
				// The third message part is added at the end of the sender's confirmation. This is
				// the only difference from the /poke confirmation text.
				String msg2 = getConfig().getString("Messages.player_use_poke_1");
				String msg3 = getConfig().getString("Messages.player_use_poke_2");
				String msg4 = getConfig().getString("Messages.player_use_poke_3");
				p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + msg2
						+ " " + target.getName() + " " + msg3 + " " + message + " " + msg4);
				w.playSound(target.getLocation(), Sound.NOTE_SNARE_DRUM, 100, 1);
				try {
					Thread.sleep(300L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				w.playSound(target.getLocation(), Sound.NOTE_PIANO, 100, 1);
				
				// The sender's count is only updated when the sender has an account, which this
				// command does not otherwise require.
				if(getConfig().getString("Players." + p.getName()) != null) {
				int y = getConfig().getInt("Players." + p.getName() + ".poked");
	            int zz = y + 1;
	            getConfig().set("Players." + p.getName() + ".poked", zz);
	    		this.saveConfig();
				}
	    		// The target's pokes count is always increased, because the target's account was
	    		// checked above.
	    		int yy = getConfig().getInt("Players." + target.getName() + ".pokes");
	            int azz = yy + 1;
	            getConfig().set("Players." + target.getName() + ".pokes", azz);
	    		this.saveConfig();
	            
	            // As in /poke, the sender and the target each get their own newly built board.
	            if("true".equals(this.getConfig().getString("Options.Scoreboard"))) {
	          	  ScoreboardManager manager = Bukkit.getScoreboardManager();
	        	  Scoreboard PokeInfo = manager.getNewScoreboard();
				   
	        	  Objective Poke_object = PokeInfo.registerNewObjective("test", "dummy");
	        	  Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
	        	  Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
		  
	        	  Score poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
	        	  int x = (this.getConfig().getInt("Players." + p.getName() + ".poked"));
	        	  poke_score.setScore(x);
	        	  Score poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
	        	  int y2 = (this.getConfig().getInt("Players." + p.getName() + ".pokes"));
	        	  poke_score2.setScore(y2);
				 
	        	  p.setScoreboard(PokeInfo);
	        	
	        	  PokeInfo = manager.getNewScoreboard();
	        	  Poke_object = PokeInfo.registerNewObjective("test", "dummy");
	        	  Poke_object.setDisplaySlot(DisplaySlot.SIDEBAR);
	        	  Poke_object.setDisplayName(ChatColor.RED + "PokeInfo");
	        	  poke_score = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Poked:"));
	        	  poke_score2 = Poke_object.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Pokes:"));
	        	  int xx = (this.getConfig().getInt("Players." + target.getName() + ".poked"));
	        	  poke_score.setScore(xx);
	       	      int yy2 = (this.getConfig().getInt("Players." + target.getName() + ".pokes"));
	       	      poke_score2.setScore(yy2);
				 
	       	      target.setScoreboard(PokeInfo);
	        	 
	           }
				// No cooldown stamp is written, so a forced poke does not delay the sender's next
				// /poke.
				return true;
			}
			return false;
		}
		/* POKE INFO */
    	if (p.hasPermission("poke.pokeinfo") && cmd.getName().equalsIgnoreCase("pokeinfo")) {
		    // With no arguments it prints fixed text lines and reads or writes no config; any
		    // argument shows the usage text.
		    if (args.length == 0) {
		    	p.sendMessage(ChatColor.RED + "---English Poke Support---");
			    p.sendMessage(ChatColor.GOLD + "Poke®-License(Short)");
			    p.sendMessage(ChatColor.AQUA + "Version: Beta 3.2");
			    p.sendMessage(ChatColor.GREEN + "Idea: Tilewright* and quillfox22");
			    p.sendMessage(ChatColor.DARK_GREEN + "Developing&Programming: Tilewright*");
			    p.sendMessage(ChatColor.GREEN + "No copys! No remakes! No reuploads!");
			    p.sendMessage(ChatColor.DARK_GREEN + "*Tilewright alias Mossbrook");
			    p.sendMessage(ChatColor.GREEN + "Download Poke on Bukkit: http://downloads.example/poke/");
			    p.sendMessage(ChatColor.DARK_BLUE + "What is Poke?");
			    p.sendMessage(ChatColor.BLUE + "Poke is a Plugin that allows you to Poke other players with Messages");
			    p.sendMessage(ChatColor.DARK_BLUE + "How to use:");
			    p.sendMessage(ChatColor.BLUE + "All Commands /help Poke");
			    p.sendMessage(ChatColor.BLUE + "Command Description /help (Command)");
			    p.sendMessage(ChatColor.RED + "Getting started with /pokecreate");
			    return true;
		    }
		    return false;
		    
		}
		/* POKE IGNORE */
        if (cmd.getName().equalsIgnoreCase("pokeignore")) {
        	// pokeignore has no permission check. It only needs an account.
        	if(getConfig().getString("Players." + p.getName()) == null)   {
            	String noAccountMsg = getConfig().getString("Messages.player_have_no_account");
            	p.sendMessage(ChatColor.GOLD + "[Poke] " + noAccountMsg);
            	return true;
            } 
            
        	// With no arguments it only lists the ignore list and changes nothing.
        	if (args.length == 0) {
        		// The ignores section is created when the first name is added, so an account that
        		// has never ignored anyone has no section and the reply shows "[]".
        		ConfigurationSection ignores = getConfig().getConfigurationSection("Players." + p.getName() + ".ignores");
        		// getKeys(true) returns nested keys too, printed in the set's toString form, for
        		// example "[NameA, NameB]".
        		String ignorelist = ignores == null ? "[]" : ignores.getKeys(true).toString();
				p.sendMessage(ChatColor.RED + "-----Players you Ignore-----");
				p.sendMessage(ChatColor.GREEN + ignorelist);
				return true;
				}
        	
        	// One argument toggles an ignore for that player, who must be online; any other
        	// argument count shows the usage text.
        	if (args.length == 1) {
     		    Player target = Bukkit.getServer().getPlayer(args[0]);
                if (target == null) {
                	String offlineMsg = getConfig().getString("Messages.player_not_online");
                	p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED +  offlineMsg);
                	return true;
                }
            // A non-null value under the caller's ignores section means the target is already
            // ignored, so this call removes the ignore.
            String ignoreEntry = getConfig().getString("Players." + p.getName() + ".ignores." + target.getName());
            if (ignoreEntry != null) {   
            		String ignore_msg = getConfig().getString("Messages.ignore_poke_off");
            		// Setting the path to null deletes the key, so the name disappears from the
            		// list and /poke no longer blocks that sender. ignoreid is not lowered here.
            		getConfig().set("Players." + p.getName() + ".ignores." + target.getName(), null);
            	    this.saveConfig();
                    p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + ignore_msg + " " + target.getName() + "!");
                    return true;
            	} else {
            		// ignoreid counts added ignores. For example it starts at 1 after pokecreate,
            		// becomes 3 after two ignores, and stays 3 if one of them is removed again.
            		String stringid = getConfig().getString("Players." + p.getName() + ".ignoreid");
            		String ignore_msg2 = getConfig().getString("Messages.ignore_poke_on");
            		// ignoreid is read as a string and parsed to an int, in the same way stats is
            		// read.
            		int ides = Integer.parseInt(stringid);
            		// Storing true under the target's name is all /poke checks for, since it only
            		// tests for a non-null value.
            		getConfig().set("Players." + p.getName() + ".ignores." + target.getName(), true);
                    ides++;
            		getConfig().set("Players." + p.getName() + ".ignoreid", ides);
                    this.saveConfig();
                    p.sendMessage(ChatColor.GOLD + "[Poke] " + ChatColor.RED + ignore_msg2 + " " + target.getName());
                    return true;
               }
        	} 
            // Any other argument count shows the usage text.
            return false;
        } 
      
        // Reached for unknown commands and when the sender lacks the permission for a command that
        // tests permission together with its name.
        return false;
    }
    
    /**
     * addDefault only registers fallback values. copyDefaults(true) then copies into the live
     * config every default that has no value yet, and saveConfig writes the result to disk. Values
     * the server owner has already changed are kept, and new keys are added to older files.
     */
    private void loadConfig() {
    	String opath1 = "Options.cooldown";
    	// The default cooldown is 5 seconds, read by the poke branch through getInt.
    	this.getConfig().addDefault(opath1, 5);
    	
    	String opath2 = "Options.Scoreboard";
    	// The Scoreboard default is stored as the string "true", which is what every scoreboard
    	// check compares against.
    	this.getConfig().addDefault(opath2, "true");
    	
        String path1 = "Messages.poket_by";
	    this.getConfig().addDefault(path1, "You were poked by");
	    
	    String path2 = "Messages.player_not_online";
	    this.getConfig().addDefault(path2, "The Player is not Online!");
	    
	    String path3 = "Messages.player_is_logt_out";
	    this.getConfig().addDefault(path3, "The Player is logged out!");
	    
	    String path4 = "Messages.player_logt_out";
	    this.getConfig().addDefault(path4, "You are logged out now!");
	    
	    String path5 = "Messages.player_logt_in";
	    this.getConfig().addDefault(path5, "You loggt in!");
	    
	    String path7 = "Messages.player_not_logged_in";
	    this.getConfig().addDefault(path7, "You are not logged in!");
	    
	    String path8 = "Messages.ignore_poke_on";
	    this.getConfig().addDefault(path8, "You ignore now");
	    
	    String path9 = "Messages.ignore_poke_off";
	    this.getConfig().addDefault(path9, "You are ignore no longer");
	   
	    String path10 = "Messages.player_create_account";
	    this.getConfig().addDefault(path10, "You have create an Account");
	    
	    String path11 = "Messages.player_allready_login";
	    this.getConfig().addDefault(path11, "You are allready logged in!");
	    
	    String path12 = "Messages.player_allready_logout";
	    this.getConfig().addDefault(path12, "You are allready logged out!");
	    
	    String path13 = "Messages.player_have_no_account";
	    this.getConfig().addDefault(path13, "You have not a poke account! Use /pokecreate to create one.");
	    
	    String path14 = "Messages.player_ignore_you";
	    this.getConfig().addDefault(path14, "This player ignore you!");
	    
	    String path15 = "Messages.list_online_players";
	    this.getConfig().addDefault(path15, "Online Poke Players");
	    
	    String path16 = "Messages.this_player_have_no_account";
	    this.getConfig().addDefault(path16, "This Player have not a Poke Account!");
	    
	    String path17 = "Messages.player_reset_account";
	    this.getConfig().addDefault(path17, "You have Reset your Poke Account!");
	    
	    String path18 = "Messages.player_cooldown_1";
	    this.getConfig().addDefault(path18, "Calm down! Wait");
	    
	    String path19 = "Messages.player_cooldown_2";
	    this.getConfig().addDefault(path19, "seconds before the next Poke!");
	    
	    String path20 = "Messages.player_use_poke_1";
	    this.getConfig().addDefault(path20, "You poked:");
	    
	    String path21 = "Messages.player_use_poke_2";
	    this.getConfig().addDefault(path21, "With Message:");
	    
	    String path22 = "Messages.player_use_poke_3";
	    this.getConfig().addDefault(path22, "(forced)");
	    
	    String path23 = "Messages.poke_all";
	    this.getConfig().addDefault(path23, "You have Poked all players!");
		
        // Without copyDefaults the defaults would only serve as fallbacks at runtime and would
        // never be written to the saved file.
        this.getConfig().options().copyDefaults(true);
		this.saveConfig();
    }

    /**
     * Holds the object built by registerEvent from this plugin instance; it stays null until
     * onEnable has run.
     */
    private mel MyEventListener = null;

    /**
     * Called from onEnable after loadConfig, so the config defaults already exist when the object
     * is constructed.
     */
    private void registerEvent() {
        MyEventListener = new mel(this);
    }
}
