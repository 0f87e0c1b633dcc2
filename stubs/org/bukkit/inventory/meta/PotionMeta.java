// Stand-in for the Bukkit API (none is served here).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {
	private Color color;
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
		// Ignores overwrite; Bukkit's replaces or refuses a same-type effect.
		return effects.add(effect);
	}

	public String toString() {
		return super.toString() + (color == null ? "" : " " + color) + (effects.isEmpty() ? "" : " " + effects);
	}
}
