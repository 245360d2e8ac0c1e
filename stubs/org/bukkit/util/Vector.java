// Stand-in for the server's API: a direction or velocity.
package org.bukkit.util;

public class Vector implements Cloneable {

	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector normalize() {
		double length = Math.sqrt(x * x + y * y + z * z);
		return multiply(1 / length);
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}
}
