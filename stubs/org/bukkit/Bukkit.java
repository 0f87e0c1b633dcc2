// Stand-in for the Bukkit API (none is served here): the static door to the one running Server.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/** The stand-in server is its own plugin manager. */
	public static Server getPluginManager() {
		return server;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}

	public static void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}
}
