/*
 * Provides a troll command that lets a player pick an online target and then opens a 54-slot chest
 * menu with one labeled item per prank. At enable time the plugin creates a TrollListener,
 * registers it for events and hands it the two player lists the plugin owns. The command pushes
 * the sender and then the chosen target into that listener before the menu is shown. No prank is
 * carried out in this class: it only records who is involved and shows the menu. Both lists are
 * emptied when the plugin is disabled.
 */
package com.bratatia.trolling;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class TrollingMain extends JavaPlugin {

	/**
	 * Created in onEnable, so it stays null until the plugin is enabled. onCommand dereferences it
	 * without a check.
	 */
	public TrollListener listener;
	
	/**
	 * Player lists owned by the plugin. The same list objects are passed to the listener in
	 * onEnable, and onDisable clears them instead of replacing them.
	 */
	public ArrayList<Player> jumping_players = new ArrayList<Player>();
	public ArrayList<Player> frozen = new ArrayList<Player>();

	/**
	 * Order matters here: the listener must exist before it is registered and before the lists are
	 * handed to it. saveDefaultConfig writes the bundled config.yml to the plugin folder only when
	 * none exists yet.
	 */
	public void onEnable() {
		System.out.println("Trolling plugin started!");
		this.saveDefaultConfig();
		listener = new TrollListener(this);
		Bukkit.getPluginManager().registerEvents(listener, this);
		listener.setJump(jumping_players);
		listener.setFrozen(frozen);
	}

	/**
	 * Empties both lists so the plugin holds no Player references after it stops.
	 */
	public void onDisable() {
		jumping_players.clear();
		frozen.clear();
	}
	
	/**
	 * Returns true on every path, so Bukkit never falls back to printing the command's usage text.
	 * All feedback is sent by this method itself.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command-block senders are turned away because the menu can only be opened on
		// a Player.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cOnly players can use this command!");
			return true;
		}
		Player p = (Player)sender;
		// The sender is stored on the listener for every player's command, before the label or
		// arguments are checked.
		listener.setSender(sender);
		// Only the typed label is compared, and case is ignored. Any other label skips straight to
		// the final return and sends no message.
		if (label.equalsIgnoreCase("troll")) {
			// The three argument-count checks are separate ifs, but 0, 1 and two-or-more never
			// overlap, so at most one of them runs. For example, a bare /troll only gets the usage
			// hint, which shows the sender's own name as the sample target.
			if (args.length == 0) {
				// § followed by a code letter is Minecraft's in-text formatting marker, so these
				// strings carry their own colors. \n starts a second chat line.
				p.sendMessage("§cSelect a player to troll! Example:\n§a/troll " + p.getName());
			}
			if (args.length == 1) {
				// getPlayer yields null when no online player matches the name. That case is
				// reported and ends the command before any target is stored or a menu is built.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null) {
		            sender.sendMessage(ChatColor.RED + "Could not find player " + args[0] + "!");
		            return true;
		        }
				// The target is stored before the menu opens, so the listener already has both
				// sender and target by the time the menu is on screen.
				listener.setTarget(target);
				// 54 slots make six rows of nine. The null holder means the menu belongs to no
				// block or entity.
				Inventory trollMenu = Bukkit.createInventory(null, 54, "§1§lTroll Menu");		
				
				// Every menu item follows the same steps: take its meta, set a display name and
				// two lore lines, then write the meta back with setItemMeta. The write-back is
				// needed because getItemMeta hands out a copy, and edits to that copy never reach
				// the stack on their own.
				ItemStack item_player = new ItemStack(Material.PAPER, 1);
				ItemMeta meta_player = item_player.getItemMeta();
				meta_player.setDisplayName("§a§lFake Player Troll");
				ArrayList<String> lore_player = new ArrayList<String>();
				lore_player.add("§7This will display a fake");
				lore_player.add("§7join message to the player!");
				meta_player.setLore(lore_player);
				item_player.setItemMeta(meta_player);
				
				ItemStack item_light = new ItemStack(Material.BLAZE_ROD, 1);
				ItemMeta meta_light = item_light.getItemMeta();
				meta_light.setDisplayName("§e§lLightning Troll");
				ArrayList<String> lore_light = new ArrayList<String>();
				lore_light.add("§7This will spawn a ");
				lore_light.add("§7lightning to the player!");
				meta_light.setLore(lore_light);
				item_light.setItemMeta(meta_light);
				
				// Built from a numeric material id plus a damage value, not from a Material
				// constant. The short chooses which variant of the item is made.
				ItemStack item_explosion = new ItemStack(351, 1, (short)8);
				ItemMeta meta_explosion = item_explosion.getItemMeta();
				meta_explosion.setDisplayName("§e§lExplosion Troll");
				ArrayList<String> lore_explosion = new ArrayList<String>();
				lore_explosion.add("§7This will spawn a ");
				lore_explosion.add("§7fake explosion to the player!");
				meta_explosion.setLore(lore_explosion);
				item_explosion.setItemMeta(meta_explosion);
				
				ItemStack item_launch = new ItemStack(Material.FEATHER, 1);
				ItemMeta meta_launch = item_launch.getItemMeta();
				meta_launch.setDisplayName("§e§lLaunch Troll");
				ArrayList<String> lore_launch = new ArrayList<String>();
				lore_launch.add("§7This will launch the");
				lore_launch.add("§7player in the sky!");
				meta_launch.setLore(lore_launch);
				item_launch.setItemMeta(meta_launch);
				
				ItemStack item_firework = new ItemStack(Material.FIREWORK, 1);
				ItemMeta meta_firework = item_firework.getItemMeta();
				meta_firework.setDisplayName("§e§lFirework Troll");
				ArrayList<String> lore_firework = new ArrayList<String>();
				lore_firework.add("§7This will launch the player");
				lore_firework.add("§7in the sky riding a firework!");
				meta_firework.setLore(lore_firework);
				item_firework.setItemMeta(meta_firework);
				
				ItemStack item_op = new ItemStack(Material.DIAMOND, 1);
				ItemMeta meta_op = item_op.getItemMeta();
				meta_op.setDisplayName("§e§lFake OP Troll");
				ArrayList<String> lore_op = new ArrayList<String>();
				lore_op.add("§7This will send a fake op");
				lore_op.add("§7message to the player!");
				meta_op.setLore(lore_op);
				item_op.setItemMeta(meta_op);
				
				ItemStack item_ghast = new ItemStack(Material.GHAST_TEAR, 1);
				ItemMeta meta_ghast = item_ghast.getItemMeta();
				meta_ghast.setDisplayName("§e§lGhast Scream Troll");
				ArrayList<String> lore_ghast = new ArrayList<String>();
				lore_ghast.add("§7This will scare the");
				lore_ghast.add("§7player with a ghast scream!");
				meta_ghast.setLore(lore_ghast);
				item_ghast.setItemMeta(meta_ghast);
				
				ItemStack item_ban = new ItemStack(Material.DIAMOND_AXE, 1);
				ItemMeta meta_ban = item_ban.getItemMeta();
				meta_ban.setDisplayName("§e§lBan Troll");
				ArrayList<String> lore_ban = new ArrayList<String>();
				lore_ban.add("§7This will display a");
				lore_ban.add("§7fake ban message to the player!");
				meta_ban.setLore(lore_ban);
				item_ban.setItemMeta(meta_ban);
				
				ItemStack item_anvil = new ItemStack(Material.ANVIL, 1);
				ItemMeta meta_anvil = item_anvil.getItemMeta();
				meta_anvil.setDisplayName("§e§lAnvil Troll");
				ArrayList<String> lore_anvil = new ArrayList<String>();
				lore_anvil.add("§7This will drop an anvil");
				lore_anvil.add("§7on the player!");
				meta_anvil.setLore(lore_anvil);
				item_anvil.setItemMeta(meta_anvil);
				
				ItemStack item_cobweb = new ItemStack(Material.WEB, 1);
				ItemMeta meta_cobweb = item_cobweb.getItemMeta();
				meta_cobweb.setDisplayName("§e§lWeb Troll");
				ArrayList<String> lore_cobweb = new ArrayList<String>();
				lore_cobweb.add("§7This will place the");
				lore_cobweb.add("§7player in cobweb!");
				meta_cobweb.setLore(lore_cobweb);
				item_cobweb.setItemMeta(meta_cobweb);
				
				ItemStack item_hunger = new ItemStack(Material.ROTTEN_FLESH, 1);
				ItemMeta meta_hunger = item_hunger.getItemMeta();
				meta_hunger.setDisplayName("§e§lHunger Troll");
				ArrayList<String> lore_hunger = new ArrayList<String>();
				lore_hunger.add("§7This will give hunger");
				lore_hunger.add("§7effect to the player!");
				meta_hunger.setLore(lore_hunger);
				item_hunger.setItemMeta(meta_hunger);
				
				ItemStack item_sword = new ItemStack(Material.GOLD_SWORD, 1);
				ItemMeta meta_sword = item_sword.getItemMeta();
				meta_sword.setDisplayName("§e§lFake Sword Troll");
				ArrayList<String> lore_sword = new ArrayList<String>();
				lore_sword.add("§7This will give the player");
				lore_sword.add("§7a sword that hurts himself!");
				meta_sword.setLore(lore_sword);
				item_sword.setItemMeta(meta_sword);
				
				ItemStack item_potion = new ItemStack(Material.POTION, 1);
				ItemMeta meta_potion = item_potion.getItemMeta();
				meta_potion.setDisplayName("§e§lFake Potion Troll");
				ArrayList<String> lore_potion = new ArrayList<String>();
				lore_potion.add("§7This will give the player");
				lore_potion.add("§7a potion that has bad effects!");
				meta_potion.setLore(lore_potion);
				item_potion.setItemMeta(meta_potion);
				
				ItemStack item_drop = new ItemStack(Material.PRISMARINE_SHARD, 1);
				ItemMeta meta_drop = item_drop.getItemMeta();
				meta_drop.setDisplayName("§e§lDrop Troll");
				ArrayList<String> lore_drop = new ArrayList<String>();
				lore_drop.add("§7This will drop the item");
				lore_drop.add("§7in the player's hand!");
				meta_drop.setLore(lore_drop);
				item_drop.setItemMeta(meta_drop);
				
				ItemStack item_mega_drop = new ItemStack(Material.PRISMARINE_CRYSTALS, 1);
				ItemMeta meta_mega_drop = item_mega_drop.getItemMeta();
				meta_mega_drop.setDisplayName("§e§lMega Drop Troll");
				ArrayList<String> lore_mega_drop = new ArrayList<String>();
				lore_mega_drop.add("§7This will drop the player's");
				lore_mega_drop.add("§7entire inventory!");
				meta_mega_drop.setLore(lore_mega_drop);
				item_mega_drop.setItemMeta(meta_mega_drop);
				
				ItemStack item_apple = new ItemStack(Material.GOLDEN_APPLE, 1);
				ItemMeta meta_apple = item_apple.getItemMeta();
				meta_apple.setDisplayName("§e§lFake Apple Troll");
				ArrayList<String> lore_apple = new ArrayList<String>();
				lore_apple.add("§7This will give the player");
				lore_apple.add("§7an apple that has bad effects!");
				meta_apple.setLore(lore_apple);
				item_apple.setItemMeta(meta_apple);
				
				// The third constructor argument is the damage value, which here picks a variant
				// of the ink item.
				ItemStack item_achievement = new ItemStack(Material.INK_SACK, 1, (short)10);
				ItemMeta meta_achievement = item_achievement.getItemMeta();
				meta_achievement.setDisplayName("§e§lFake Achievement Troll");
				ArrayList<String> lore_achievement = new ArrayList<String>();
				lore_achievement.add("§7This will display a");
				lore_achievement.add("§7a fake achievement!");
				meta_achievement.setLore(lore_achievement);
				item_achievement.setItemMeta(meta_achievement);
				
				// The damage value picks which skull variant is shown.
				ItemStack item_giant = new ItemStack(Material.SKULL_ITEM, 1, (short)2);
				ItemMeta meta_giant = item_giant.getItemMeta();
				meta_giant.setDisplayName("§e§lGiant Zombie Troll");
				ArrayList<String> lore_giant = new ArrayList<String>();
				lore_giant.add("§7This will spawn a baby zombie");
				lore_giant.add("§7who turns into a giant!");
				meta_giant.setLore(lore_giant);
				item_giant.setItemMeta(meta_giant);
				
				ItemStack item_fire = new ItemStack(Material.BLAZE_POWDER, 1);
				ItemMeta meta_fire = item_fire.getItemMeta();
				meta_fire.setDisplayName("§c§lFire Troll");
				ArrayList<String> lore_fire = new ArrayList<String>();
				lore_fire.add("§7This will light the");
				lore_fire.add("§7player on fire!");
				meta_fire.setLore(lore_fire);
				item_fire.setItemMeta(meta_fire);
				
				ItemStack item_look = new ItemStack(Material.EYE_OF_ENDER, 1);
				ItemMeta meta_look = item_look.getItemMeta();
				meta_look.setDisplayName("§c§lLook Troll");
				ArrayList<String> lore_look = new ArrayList<String>();
				lore_look.add("§7This will make the");
				lore_look.add("§7player face upwards!");
				meta_look.setLore(lore_look);
				item_look.setItemMeta(meta_look);
				
				ItemStack item_lag = new ItemStack(Material.ENDER_PORTAL_FRAME, 1);
				ItemMeta meta_lag = item_lag.getItemMeta();
				meta_lag.setDisplayName("§e§lLag Troll");
				ArrayList<String> lore_lag = new ArrayList<String>();
				lore_lag.add("§7This will simulate");
				lore_lag.add("§7player lagging!");
				meta_lag.setLore(lore_lag);
				item_lag.setItemMeta(meta_lag);
				
				ItemStack item_freeze = new ItemStack(Material.ICE, 1);
				ItemMeta meta_freeze = item_freeze.getItemMeta();
				meta_freeze.setDisplayName("§b§lFreeze Troll");
				ArrayList<String> lore_freeze = new ArrayList<String>();
				lore_freeze.add("§7This will freeze");
				lore_freeze.add("§7the player!");
				meta_freeze.setLore(lore_freeze);
				item_freeze.setItemMeta(meta_freeze);
				
				ItemStack item_close = new ItemStack(Material.CHEST, 1);
				ItemMeta meta_close = item_close.getItemMeta();
				meta_close.setDisplayName("§b§lInventory Close Troll");
				ArrayList<String> lore_close = new ArrayList<String>();
				lore_close.add("§7This will close the");
				lore_close.add("§7player's currently opened inventory!");
				meta_close.setLore(lore_close);
				item_close.setItemMeta(meta_close);
				
				// The 23 items fill slots 9 to 31 with no gaps. Slots 0 to 8, the top row, stay
				// empty; row two holds 9 to 17, row three holds 18 to 26, and row four uses 27 to
				// 31. That leaves 32 to 53 free, so a 24th item would go into slot 32.
				trollMenu.setItem(9, item_player);
				trollMenu.setItem(10, item_light);
				trollMenu.setItem(11, item_explosion);
				trollMenu.setItem(12, item_launch);
				trollMenu.setItem(13, item_firework);
				trollMenu.setItem(14, item_op);
				trollMenu.setItem(15, item_ghast);
				trollMenu.setItem(16, item_ban);
				trollMenu.setItem(17, item_anvil);
				trollMenu.setItem(18, item_cobweb);
				trollMenu.setItem(19, item_hunger);
				trollMenu.setItem(20, item_sword);
				trollMenu.setItem(21, item_potion);
				trollMenu.setItem(22, item_drop);
				trollMenu.setItem(23, item_mega_drop);
				trollMenu.setItem(24, item_apple);
				trollMenu.setItem(25, item_achievement);
				trollMenu.setItem(26, item_giant);
				trollMenu.setItem(27, item_fire);
				trollMenu.setItem(28, item_look);
				trollMenu.setItem(29, item_lag);
				trollMenu.setItem(30, item_freeze);
				trollMenu.setItem(31, item_close);
				
				// Opening the menu is the last step of this branch; nothing here waits for a
				// click.
				p.openInventory(trollMenu);
			}
			// Two or more arguments only produce an error message. The extra words are never
			// joined into a name.
			if (args.length >= 2) {
				p.sendMessage("§cToo many argouments");
			}
		}
	// Reached after every branch that did not return early, including labels other than troll.
	return true;
	}
}
