// Stand-in for the Bukkit API (none is served here).
package org.bukkit;

public class FireworkEffect {
	public enum Type {
		CREEPER
	}

	private final String description;

	private FireworkEffect(String description) {
		this.description = description;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String toString() {
		return description;
	}

	public static class Builder {
		private boolean flicker, trail;
		private Type type;
		private Color color, fade;

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * Keeps only the last color; Bukkit's builder adds each color to a list.
		 */
		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color fade) {
			this.fade = fade;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(type + " " + color + (flicker ? " flicker" : "") + (trail ? " trail" : "")
					+ " fade " + fade);
		}
	}
}
