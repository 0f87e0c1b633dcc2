// Stand-in for the Bukkit API (none is served here).
package org.bukkit.command;

public interface CommandSender {
	String getName();

	/** Each line is printed for the sender to see. */
	default void sendMessage(String message) {
		for (String line : message.split("\n")) {
			System.out.println("[to " + getName() + "] " + line);
		}
	}
}
