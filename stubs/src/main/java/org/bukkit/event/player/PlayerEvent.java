// Stand-in of the Bukkit API (the Minecraft server can't be had here).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
	private final Player player;

	public PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Nothing cancels an event here.
	 */
	public boolean isCancelled() {
		return false;
	}
}
