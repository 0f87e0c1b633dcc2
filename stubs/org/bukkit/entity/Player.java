// Stand-in for the Bukkit API (none is served here): an online player, who sees what is printed for them.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Inventory inventory;
	private Inventory openInventory;
	private int heldSlot;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
		inventory = new Inventory(name + "'s inventory", 36);
	}

	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
		System.out.println(name + " opens " + inv);
	}

	public void closeInventory() {
		if (openInventory != null) {
			System.out.println(name + " closes " + openInventory.getTitle());
		}
		openInventory = null;
	}

	public ItemStack getItemInHand() {
		// An empty slot gives null here; Bukkit gives an AIR stack.
		return inventory.getItem(heldSlot);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(heldSlot, item);
		System.out.println(name + " holds " + getItemInHand());
	}

	/** The console's hold: the slot of the player's inventory that is the hand. */
	public void setHeldSlot(int slot) {
		heldSlot = slot;
		setItemInHand(getItemInHand());
	}

	public void setVelocity(Vector velocity) {
		System.out.println(name + " velocity " + velocity);
	}

	public void kickPlayer(String message) {
		// Bukkit fires a PlayerKickEvent first; this stub goes straight to quit.
		System.out.println(name + " kicked: " + message);
		Bukkit.getServer().quit(this);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		System.out.println(name + " gets effect " + effect);
		return true;
	}

	public void setFireTicks(int ticks) {
		System.out.println(name + " is on fire for " + ticks + " ticks");
	}

	public String toString() {
		return name;
	}
}
