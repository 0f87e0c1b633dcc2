// Stand-in for the Bukkit API (none is served here): a titled row of slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;

	public Inventory(String title, int size) {
		this.title = title;
		slots = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/** An empty stack leaves the slot empty. */
	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null || item.getAmount() <= 0 ? null : item;
	}

	/** Each item goes to the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(slots).indexOf(null);
			if (slot < 0) {
				System.out.println(title + " has no room for " + item);
			} else {
				slots[slot] = item;
				System.out.println(title + " slot " + slot + " + " + item);
			}
		}
	}

	/** A copy of the slots. */
	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void clear() {
		Arrays.fill(slots, null);
		System.out.println(title + " cleared");
	}

	public String toString() {
		StringBuilder text = new StringBuilder(title + " (" + slots.length + " slots)");
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				text.append("\n  ").append(slot).append(": ").append(slots[slot]);
			}
		}
		return text.toString();
	}
}
