// Stand-in for a Minecraft server (none is served here), no rebuild of one: it loads the plug-in through
// plugin.yml, and its console (main) turns each typed line into the server's commands and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** The server is also the console's command sender. */
public class Server implements CommandSender {
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Object[]> tasks = new ArrayList<Object[]>();
	private final Map<?, ?> description;
	private final JavaPlugin plugin;
	private long currentTick;

	/** Loads and enables the plug-in that plugin.yml names, its data folder inside pluginsFolder. */
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		if (line == null) {
			server.handle("stop");
		}
	}

	public String getName() {
		return "CONSOLE";
	}

	public Player getPlayer(String name) {
		// Exact name, ignoring case; Bukkit's getPlayer also matches a unique name prefix.
		return players.get(name.toLowerCase());
	}

	public JavaPlugin getPlugin(String name) {
		return name.equals(description.get("name")) ? plugin : null;
	}

	/** The stand-in server is its own scheduler. */
	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/** Runs every handler whose parameter type accepts the event. */
	public <T extends Event> T callEvent(T event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (ReflectiveOperationException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName()
							+ ": " + (e.getCause() == null ? e : e.getCause()));
				}
			}
		}
		// Bukkit's callEvent returns nothing; returning the event lets handle read the
		// cancellation in one expression.
		return event;
	}

	public void runTaskLater(JavaPlugin owner, Runnable task, long delay) {
		// Bukkit's runTaskLater returns a BukkitTask that can cancel the task; this stub returns
		// nothing.
		tasks.add(new Object[] { currentTick + delay, task });
	}

	public void quit(Player player) {
		callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName().toLowerCase());
		System.out.println(player + " left the game");
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			System.out.println("Server stopped");
			return false;
		} else if (words[0].equals("tick")) {
			for (long end = currentTick + Long.parseLong(words[1]); currentTick < end;) {
				currentTick++;
				for (Object[] task : new ArrayList<Object[]>(tasks)) {
					if ((Long) task[0] <= currentTick) {
						tasks.remove(task);
						((Runnable) task[1]).run();
					}
				}
			}
		} else if (words[0].equals("join")) {
			// A real server fires PlayerJoinEvent on a join; this stub fires no event.
			Player player = new Player(words[1], new Location(world, 10 * players.size(), 64, 0));
			players.put(words[1].toLowerCase(), player);
			System.out.println(player + " joined the game at " + player.getLocation());
		} else if (words[0].startsWith("/")) {
			command(this, words);
		} else if (words.length > 1 && getPlayer(words[0]) != null) {
			act(getPlayer(words[0]), words);
		} else if (!line.trim().isEmpty()) {
			System.out.println("No player " + words[0] + " online, or nothing to do: " + line);
		}
		return true;
	}

	/** Runs words[0], a /command, with the rest as its arguments. */
	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		if (!((Map<?, ?>) description.get("commands")).containsKey(label)) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			System.out.println("Unhandled exception executing command '" + label + "': " + e);
		}
	}

	private void act(Player player, String[] words) {
		if (words[1].startsWith("/")) {
			command(player, Arrays.copyOfRange(words, 1, words.length));
		} else if (words[1].equals("click")) {
			Inventory inv = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
			int slot = Integer.parseInt(words[2]);
			ItemStack item = inv.getItem(slot);
			if (!callEvent(new InventoryClickEvent(player, inv, item)).isCancelled() && item != null) {
				inv.setItem(slot, null);
				System.out.println(player + " takes " + item + " from slot " + slot);
			}
		} else if (words[1].equals("hold")) {
			player.setHeldSlot(Integer.parseInt(words[2]));
		} else if (words[1].equals("use")) {
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		} else if (words[1].equals("move")) {
			Location to = player.getLocation();
			to.setX(to.getX() + 1);
			player.teleport(callEvent(new PlayerMoveEvent(player, player.getLocation(), to)).getTo());
		} else if (words[1].equals("fall")) {
			double damage = Double.parseDouble(words[2]);
			if (!callEvent(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, damage)).isCancelled()) {
				player.damage(damage);
			}
		} else if (words[1].equals("hit")) {
			Entity target = getPlayer(words[2]);
			for (Entity entity : world.getEntities()) {
				if (target == null && !entity.isDead() && words[2].equals(String.valueOf(entity.getEntityId()))) {
					target = entity;
				}
			}
			double damage = Double.parseDouble(words[3]);
			if (target == null) {
				System.out.println("No player or entity " + words[2]);
			} else if (!callEvent(new EntityDamageByEntityEvent(player, target, damage)).isCancelled()) {
				target.damage(damage);
			}
		} else if (words[1].equals("quit")) {
			quit(player);
		} else {
			System.out.println("Unknown action: " + words[1]);
		}
	}
}
