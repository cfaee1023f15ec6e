/* Stand-in for a Minecraft server, which no registry reachable here serves: only a server's part for Poke. */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml names, enables it, and reads lines from its input:
 * "NAME /COMMAND ARGS..." (the player types a command, joining first if not online),
 * "/COMMAND ARGS..." (typed at the console), "op NAME" (the player becomes an operator).
 * At the end of the input it disables the plug-in.
 */
public class StandInServer implements Server, PluginManager {
    private final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
    private final Set<String> operators = new HashSet<String>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
    private final PrintStream out;
    private final Map<String, Object> description;
    private final JavaPlugin plugin;
    /**
     * Bukkit plays a sound to players near the location; this stub only prints it for an online
     * player whose Location is that very object, with no range.
     */
    final World world = (location, sound, volume, pitch) -> {
        for (StandInPlayer player : online.values()) {
            if (player.getLocation() == location) {
                print("[sound] " + sound + " at " + player.getName() + " " + location);
            }
        }
    };
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            print("[console] " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        new StandInServer(new File("plugins"), System.out).run(in);
    }

    public StandInServer(File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        try (InputStream yml = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(yml);
        }
        String name = (String) description.get("name");
        plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.initialize(this, new File(pluginsFolder, name));
        Bukkit.setServer(this);
        print("Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            handle(line.trim().split("\\s+"));
            for (StandInPlayer player : online.values()) {
                String sidebar = player.sidebar();
                if (sidebar != null) {
                    print("[" + player.getName() + "] sidebar " + sidebar);
                }
            }
        }
        print("Disabling " + description.get("name"));
        plugin.onDisable();
    }

    private void handle(String[] words) {
        if (words.length == 2 && words[0].equals("op")) {
            operators.add(words[1].toLowerCase());
            print("Opped " + words[1]);
        } else if (words.length >= 2 && words[1].startsWith("/")) {
            StandInPlayer player = online.get(words[0].toLowerCase());
            if (player == null) {
                player = new StandInPlayer(words[0], this, online.size());
                online.put(words[0].toLowerCase(), player);
                print(words[0] + " joined the game");
                callEvent(new PlayerJoinEvent(player));
            }
            dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].startsWith("/")) {
            dispatch(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
        } else if (!words[0].isEmpty()) {
            print("Type NAME /COMMAND ARGS..., /COMMAND ARGS... or op NAME; end the input to stop.");
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatch(CommandSender sender, String label, String[] args) {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        Map<String, Object> command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args) && command.get("usage") != null) {
                for (String line : command.get("usage").toString().replace("<command>", label).split("\n")) {
                    sender.sendMessage(line);
                }
            }
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            print("Unhandled exception executing command '" + label + "' in plugin " + description.get("name"));
            e.printStackTrace(out);
        }
    }

    private void callEvent(Object event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    print("Could not pass event " + event.getClass().getSimpleName() + " to " + description.get("name"));
                    e.printStackTrace(out);
                }
            }
        }
    }

    /** Answers as a server without a permissions plug-in: by the default in plugin.yml, else operators only. */
    @SuppressWarnings("unchecked")
    boolean hasPermission(String player, String permission) {
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        Map<String, Object> declared = permissions == null ? null : permissions.get(permission);
        String value = String.valueOf(declared == null ? "op" : declared.getOrDefault("default", "op")).toLowerCase();
        boolean op = operators.contains(player.toLowerCase());
        return value.equals("true") || (value.equals("op") ? op : value.equals("not op") && !op);
    }

    void print(String line) {
        out.println(ChatColor.stripColor(line));
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new AbstractMap.SimpleEntry<Listener, Method>(listener, method));
            }
        }
    }

    @Override
    public Player getPlayer(String name) {
        // Bukkit's server also falls back to a player whose name starts with the given text; this
        // stub only finds an exact name, ignoring case.
        return online.get(name.toLowerCase());
    }

    @Override
    public Player[] getOnlinePlayers() {
        return online.values().toArray(new Player[0]);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return StandInScoreboard::new;
    }
}
