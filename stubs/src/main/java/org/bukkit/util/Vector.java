// Stand-in of the Bukkit API (the Minecraft server can't be had here).
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double m) {
		return multiply(new Vector(m, m, m));
	}

	public Vector multiply(Vector v) {
		x *= v.x;
		y *= v.y;
		z *= v.z;
		return this;
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
