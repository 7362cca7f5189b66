// Stand-in of the Bukkit API (the Minecraft server can't be had here).
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
