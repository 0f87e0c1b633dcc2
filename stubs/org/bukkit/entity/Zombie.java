// Stand-in for the Bukkit API (none is served here).
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Entity {
	public Zombie(Location location) {
		super(location);
	}
}
