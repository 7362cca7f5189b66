// Stand-in of the Bukkit API (the Minecraft server can't be had here).
package org.bukkit.event;

public interface Listener {
}
