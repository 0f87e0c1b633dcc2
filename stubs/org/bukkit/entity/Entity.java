// Stand-in for the Bukkit API (none is served here): an entity in the world, with health and a name.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final int id;
	private Location location;
	private String customName;
	private double health = 20;
	private boolean dead;

	public Entity(Location location) {
		this.location = location;
		id = getWorld().getEntities().size() + 1;
		getWorld().getEntities().add(this);
	}

	public int getEntityId() {
		return id;
	}

	/** A fresh copy at each call. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location loc) {
		location = loc.clone();
		System.out.println(this + " is now at " + loc);
		return true;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
		System.out.println(this + " named " + name);
	}

	public void setPassenger(Entity passenger) {
		System.out.println(passenger + " rides " + this);
	}

	/**
	 * Health may fall below zero here and nothing dies; in Bukkit health stops at zero and the
	 * entity dies.
	 */
	public void damage(double amount) {
		health -= amount;
		System.out.println(this + " takes " + amount + " damage, " + health + " health left");
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		System.out.println(this + " removed");
	}

	public String toString() {
		return getClass().getSimpleName().toUpperCase() + " #" + id;
	}
}
