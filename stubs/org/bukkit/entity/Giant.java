// Stand-in for the Bukkit API (none is served here).
package org.bukkit.entity;

import org.bukkit.Location;

public class Giant extends Entity {
	public Giant(Location location) {
		super(location);
	}
}
