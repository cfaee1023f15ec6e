/* Stand-in for the Bukkit API, which no registry reachable here serves: only what Poke calls. */
package org.bukkit;

public enum Sound {
    NOTE_PIANO, NOTE_SNARE_DRUM
}
