// Stand-in for the Bukkit API (none is served here).
package org.bukkit;

public enum Color {
	RED, MAROON
}
