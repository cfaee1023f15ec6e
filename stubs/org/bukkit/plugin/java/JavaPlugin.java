/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Holds the server and a config.yml in the data folder that initialize sets, and loads that file
 * on the first getConfig. Unlike Bukkit, which takes defaults from a config.yml packed in the
 * plug-in jar, this stub loads no defaults.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File configFile;
    private FileConfiguration config;

    /** Called by the server that loads the plug-in, before onEnable. */
    public final void initialize(Server server, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public final Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = FileConfiguration.loadConfiguration(configFile);
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            System.err.println("Could not save config to " + configFile + ": " + e);
        }
    }
}
