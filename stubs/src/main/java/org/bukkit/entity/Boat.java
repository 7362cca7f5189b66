// Stand-in of the Bukkit API (the Minecraft server can't be had here).
package org.bukkit.entity;

public class Boat extends Entity {
	private double maxSpeed = 0.4;
	private double occupiedDeceleration = 0.2;
	private double unoccupiedDeceleration = -1;

	public double getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(double speed) {
		maxSpeed = speed;
	}

	public void setOccupiedDeceleration(double rate) {
		occupiedDeceleration = rate;
	}

	public void setUnoccupiedDeceleration(double rate) {
		unoccupiedDeceleration = rate;
	}
}
