// Stand-in for the Bukkit API (none is served here).
package org.bukkit;

public enum Sound {
	ENTITY_GENERIC_EXPLODE, ENTITY_GHAST_SCREAM, ENTITY_GHAST_DEATH, ENTITY_GHAST_HURT, ENTITY_ENDERMEN_SCREAM
}
