/* Stand-in for a Minecraft server, which no registry reachable here serves: only a server's part for Poke. */
package server;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/** An online player: what the player is told is printed as "[NAME] text". */
class StandInPlayer implements Player {
    private final String name;
    private final StandInServer server;
    private final Location location;
    private StandInScoreboard scoreboard;

    StandInPlayer(String name, StandInServer server, int place) {
        this.name = name;
        this.server = server;
        this.location = new Location(server.world, 10 * place, 64, 0);
    }

    /** The sidebar that the player sees, or null. */
    String sidebar() {
        return scoreboard == null ? null : scoreboard.sidebar();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.hasPermission(name, permission);
    }

    @Override
    public World getWorld() {
        return server.world;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = (StandInScoreboard) scoreboard;
    }
}
