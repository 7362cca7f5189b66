// Stand-in of the Bukkit API (the Minecraft server can't be had here): the console's one player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	public final Set<String> permissions = new HashSet<String>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public Entity vehicle;
	private final String name;
	private final StringBuilder console;

	public Player(String name, StringBuilder console) {
		this.name = name;
		this.console = console;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only nodes in the set count here, unlike Bukkit, which also grants them by op and defaults.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void sendMessage(String message) {
		console.append(message).append('\n');
	}
}
