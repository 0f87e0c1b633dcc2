// Stand-in for the Bukkit API (none is served here).
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's Location, equals is not overridden, so equal coordinates don't make equal
 * locations.
 */
public class Location implements Cloneable {
	private final World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	/** The block at the floored coordinates. */
	public Block getBlock() {
		return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public Location clone() {
		try {
			return (Location) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public String toString() {
		return x + " " + y + " " + z + ", yaw " + yaw + ", pitch " + pitch;
	}
}
