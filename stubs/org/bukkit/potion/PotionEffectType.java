// Stand-in for the Bukkit API (none is served here).
package org.bukkit.potion;

public enum PotionEffectType {
	HUNGER, POISON, CONFUSION, BLINDNESS, WEAKNESS
}
