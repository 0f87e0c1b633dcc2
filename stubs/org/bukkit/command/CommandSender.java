// Stand-in for the Bukkit API (none is served here).
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
