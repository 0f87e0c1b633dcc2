// Stand-in for the Bukkit API (none is served here).
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE(Zombie.class), GIANT(Giant.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
