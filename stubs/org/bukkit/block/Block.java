// Stand-in for the Bukkit API (none is served here).
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final int x, y, z;

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setType(Material type) {
		System.out.println("block " + x + " " + y + " " + z + " set to " + type);
	}
}
