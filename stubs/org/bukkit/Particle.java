// Stand-in for the Bukkit API (none is served here).
package org.bukkit;

public enum Particle {
	EXPLOSION_NORMAL
}
