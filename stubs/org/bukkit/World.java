// Stand-in for the Bukkit API (none is served here): a world that prints what its players would see.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {
	private final List<Entity> entities = new ArrayList<Entity>();

	/** Every entity that joined or was spawned, players included; an entity's id is its place here plus one. */
	public List<Entity> getEntities() {
		return entities;
	}

	public void strikeLightningEffect(Location loc) {
		System.out.println("lightning effect at " + loc);
	}

	public void spawnParticle(Particle particle, Location loc, int count) {
		System.out.println(count + " " + particle + " particles at " + loc);
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + loc);
	}

	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		try {
			T entity = type.getConstructor(Location.class).newInstance(loc.clone());
			System.out.println("spawned " + entity + " at " + loc);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return spawn(loc, type.getEntityClass());
	}

	public void dropItemNaturally(Location loc, ItemStack item) {
		System.out.println("dropped " + item + " at " + loc);
	}
}
