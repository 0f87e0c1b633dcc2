// Stand-in for the Bukkit API (none is served here): a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
}
