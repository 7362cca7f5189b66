// Stand-in of the Bukkit API (the Minecraft server can't be had here).
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Entity {
	private Vector velocity = new Vector(0, 0, 0);

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}
}
