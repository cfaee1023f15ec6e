/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
