// Stand-in for the Bukkit API (none is served here): the materials the plug-in names, with their item ids.
package org.bukkit;

public enum Material {
	AIR(0), WEB(30), CHEST(54), ICE(79), ENDER_PORTAL_FRAME(120), ANVIL(145), DIAMOND(264), DIAMOND_AXE(279),
	GOLD_SWORD(283), FEATHER(288), GOLDEN_APPLE(322), PAPER(339), INK_SACK(351), ROTTEN_FLESH(367), BLAZE_ROD(369),
	GHAST_TEAR(370), POTION(373), BLAZE_POWDER(377), EYE_OF_ENDER(381), SKULL_ITEM(397), FIREWORK(401),
	PRISMARINE_SHARD(409), PRISMARINE_CRYSTALS(410);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
