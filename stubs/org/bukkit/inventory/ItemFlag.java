// Stand-in for the Bukkit API (none is served here).
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES, HIDE_POTION_EFFECTS
}
