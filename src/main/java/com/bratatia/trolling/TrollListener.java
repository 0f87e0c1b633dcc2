/*
 * Turns clicks in an inventory whose title contains "Troll Menu" into pranks on the player held in
 * the target field, and reports each to the sender field. The setters must supply target, sender
 * and both lists before any event arrives, because the handlers use them without null checks. The
 * launch and firework pranks add the target to jumping_players, and onFallDamage takes them out
 * again. The freeze prank adds to frozen, onPlayerMove undoes their movement, and a scheduled task
 * releases them. Items and mobs made by some pranks are recognised later by their exact display or
 * custom names.
 */
package com.bratatia.trolling;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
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
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class TrollListener implements Listener
{
	/**
	 * Supplies the config values read by several pranks, and is the plugin passed to the scheduler
	 * for delayed tasks.
	 */
	private TrollingMain main;

	public TrollListener(final TrollingMain main) {
		this.main = main;
	}
	
	/**
	 * Every menu action applies to this one player, so it must be set before the menu is clicked;
	 * onClick calls methods on it directly.
	 */
	public Player target;
	public CommandSender sender;
	/**
	 * Players launched by the launch or firework prank. Being in the list means the next fall
	 * damage may be cancelled.
	 */
	public ArrayList<Player> jumping_players;
	/**
	 * Players whose movement onPlayerMove reverts; shared with the scheduled unfreeze task.
	 */
	public ArrayList<Player> frozen;
	public void setTarget (final Player newtarget) {
		target = newtarget;
	}
	public void setSender (final CommandSender newsender) {
		sender = newsender;
	}
	public void setJump (final ArrayList<Player> newjump) {
		jumping_players = newjump;
	}
	public void setFrozen (final ArrayList<Player> newfrozen) {
		frozen = newfrozen;
	}
	
	@EventHandler
	public void onClick(final InventoryClickEvent e) {
		// The cast assumes only players click inventories.
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		Inventory inv = e.getInventory();
		if (item != null && item.getType() != null) {
			String name = inv.getTitle();
			// The menu is recognised only by a substring of its title, so any inventory whose
			// title contains this text is treated as the menu.
			if (name.contains("Troll Menu")) {
				if (e.getCurrentItem() != null) {
					// Cancelling keeps the clicked button in the menu instead of letting the
					// player take it.
					e.setCancelled(true);
					World world = target.getWorld();
					Location loc = target.getLocation();
					// loc and loc2 come from two separate getLocation calls, so shifting loc's Y
					// in the anvil or web branch leaves loc2 at the target's feet.
					Location loc2 = target.getLocation();
					// Each branch needs both the material and the exact display name, colour codes
					// included. INK_SACK serves two buttons, Explosion and Fake Achievement, which
					// only the name tells apart.
					if (item.getType() == Material.PAPER && 
							"§a§lFake Player Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						String fakeName = this.main.getConfig().getString("Fakename");
						target.sendMessage("§e" + fakeName + " joined the game");
					}
					else if (item.getType() == Material.BLAZE_ROD && 
							"§e§lLightning Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						loc.getWorld().strikeLightningEffect(loc);
					}
					else if (item.getType() == Material.INK_SACK && 
							"§e§lExplosion Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						world.spawnParticle(Particle.EXPLOSION_NORMAL, loc, 3);
						world.playSound(loc, Sound.ENTITY_GENERIC_EXPLODE , 1.0f, 1.0f);
					}
					else if (item.getType() == Material.FEATHER && 
							"§e§lLaunch Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l"+ target.getName() + " §asuccessfully!");
						// Read as an int, so the upward speed is a whole number; a value of 2
						// gives Vector(0, 2, 0).
						int launchVelocity = this.main.getConfig().getInt("Launch.velocity");
						target.setVelocity(new Vector(0, launchVelocity, 0));
			            // Recorded so onFallDamage can cancel the damage on landing.
			            jumping_players.add(target);
					}
					else if (item.getType() == Material.FIREWORK && 
							"§e§lFirework Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						Firework f = loc.getWorld().spawn(loc, Firework.class);
						// The target rides the firework, and the power of 3 set below controls how
						// long it flies.
						f.setPassenger(target);
						jumping_players.add(target);
						FireworkMeta fm = f.getFireworkMeta();
	                    fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.CREEPER).withColor(Color.RED)
	                    .withFade(Color.RED).build());
	                    fm.setPower(3);
	                    f.setFireworkMeta(fm);
					}
					else if (item.getType() == Material.DIAMOND && 
							"§e§lFake OP Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						target.sendMessage("§7§o[Server: Opped " + target.getName() + "]");
						target.sendMessage("§fMade " + target.getName() + " a server operator");
					}
					else if (item.getType() == Material.GHAST_TEAR && 
							"§e§lGhast Scream Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						world.playSound(loc, Sound.ENTITY_GHAST_SCREAM, 1.0f, 1.0f);
						world.playSound(loc, Sound.ENTITY_GHAST_DEATH, 1.0f, 1.0f);
						world.playSound(loc, Sound.ENTITY_GHAST_HURT, 1.0f, 1.0f);
					}
					else if (item.getType() == Material.DIAMOND_AXE && 
							"§e§lBan Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						target.kickPlayer("You are banned from this server");
					}
					else if (item.getType() == Material.ANVIL && 
							"§e§lAnvil Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						// The anvil block goes 15 blocks above the block at the target's feet.
						loc.setY(loc.getY() + 15);
						Block b = loc.getBlock();
						b.setType(Material.ANVIL);
					}
					else if (item.getType() == Material.WEB && 
							"§e§lWeb Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						// One web at head height; loc2 puts the second at the feet.
						loc.setY(loc.getY() + 1);
						Block b = loc.getBlock();
						b.setType(Material.WEB);
						loc2.setY(loc2.getY());
						Block b2 = loc2.getBlock();
						b2.setType(Material.WEB);
					}
					else if (item.getType() == Material.ROTTEN_FLESH && 
							"§e§lHunger Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 100));
					}
					else if (item.getType() == Material.GOLD_SWORD && 
							"§e§lFake Sword Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						ItemStack it = new ItemStack(Material.GOLD_SWORD, 1);
						ItemMeta im = it.getItemMeta();
						// entityDamage compares a held item against exactly this name, so both
						// strings must stay identical.
						im.setDisplayName("§7§k| §6§l The Sword of GODS §7§k|");
						ArrayList<String> itlore = new ArrayList<String>();
						itlore.add("§e§oThe most legendary weapon");
						itlore.add("§e§oanyone has ever seen!");
						im.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
						im.setLore(itlore);
						it.setItemMeta(im);
						target.getInventory().addItem(it);
					}
					else if (item.getType() == Material.POTION && 
							"§e§lFake Potion Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						ItemStack pot = new ItemStack(Material.POTION, 1);
						PotionMeta potm = (PotionMeta) pot.getItemMeta();
						potm.setColor(Color.MAROON);
						// Poison for 200 ticks, 10 seconds, at amplifier 20. The hidden effects
						// and the lore below present the potion as strength instead.
						potm.addCustomEffect(new PotionEffect(PotionEffectType.POISON, 200, 20), false);
						potm.setDisplayName(ChatColor.WHITE + "Potion of Strength");
						potm.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
						ArrayList<String> potlore = new ArrayList<String>();
						potlore.add("§9Strenght II (1:30)");
						potlore.add(" ");
						potlore.add("§5When applied:");
						potlore.add("§9+6 Attack Damage");
						potm.setLore(potlore);
						pot.setItemMeta(potm);
						target.getInventory().addItem(pot);
					}
					else if (item.getType() == Material.PRISMARINE_SHARD && 
							"§e§lDrop Troll".equals(item.getItemMeta().getDisplayName())) {
						ItemStack heldItem = target.getItemInHand();
						// With an empty or air hand, only the sender's warning is sent and the
						// target keeps everything.
						if(heldItem != null && heldItem.getType() != Material.AIR) {
							sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
							target.getWorld().dropItemNaturally(loc, heldItem);
							target.setItemInHand(null);
						}else
							sender.sendMessage("§cThere is nothing in " + target.getName() + "'s hand!");
					}
					else if (item.getType() == Material.PRISMARINE_CRYSTALS && 
							"§e§lMega Drop Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						Location locDrop = target.getLocation().clone();
						Inventory dropInv = target.getInventory();
						// Drops a clone of each non-null slot at the location captured before the
						// loop, and clears the target's inventory so the items exist only as
						// drops.
						for (ItemStack dropItem : dropInv.getContents()) {
							if (dropItem != null) {
								target.getInventory().clear();
								locDrop.getWorld().dropItemNaturally(locDrop,  dropItem.clone());
							}
						}
					}
					else if (item.getType() == Material.GOLDEN_APPLE && 
							"§e§lFake Apple Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						ItemStack gold = new ItemStack(Material.GOLDEN_APPLE, 1);
						ItemMeta goldm = gold.getItemMeta();
						// onGappleClicks recognises the fake apple by this exact name.
						goldm.setDisplayName("§6§lGolden Gapple");
						gold.setItemMeta(goldm);
						target.getInventory().addItem(gold);
					}
					else if (item.getType() == Material.INK_SACK && 
							"§e§lFake Achievement Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						String achievement = this.main.getConfig().getString("FakeAchievement");
						Bukkit.broadcastMessage(target.getName() + " has made the achievement §a[" + achievement + "]");
					}
					else if (item.getType() == Material.SKULL_ITEM && 
							"§e§lGiant Zombie Troll".equals(item.getItemMeta().getDisplayName())) {
						// Spawns an ordinary zombie, with no message to the sender. The name below
						// is what onZombDamage watches for to swap in a giant.
						Zombie zomb = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
						zomb.setCustomName("§aTotally Normal Zombie");
					}
					else if (item.getType() == Material.BLAZE_POWDER && 
							"§c§lFire Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						int fireSeconds = this.main.getConfig().getInt("Fire.seconds");
						// Converts seconds to ticks at 20 per second; a config value of 5 gives
						// 100 fire ticks.
						target.setFireTicks(fireSeconds*20);
					}
					else if (item.getType() == Material.EYE_OF_ENDER && 
							"§c§lLook Troll".equals(item.getItemMeta().getDisplayName())) {
						sender.sendMessage("§aYou trolled §e§l" + target.getName() + " §asuccessfully!");
						loc = target.getLocation();
						// A pitch of -90 points the view straight up. Teleporting to the changed
						// location is what applies it to the player.
						loc.setPitch(-90);
						target.teleport(loc);
					}
					else if (item.getType() == Material.ENDER_PORTAL_FRAME && 
							"§e§lLag Troll".equals(item.getItemMeta().getDisplayName())) {
						loc = target.getLocation();
						// Shifts the target two blocks toward negative X while keeping their
						// facing.
						loc.setX(loc.getX()-2);
						target.teleport(loc);
					}
					else if (item.getType() == Material.ICE && 
							"§b§lFreeze Troll".equals(item.getItemMeta().getDisplayName())) {
						// Removing any earlier entry first keeps the target in the list only once,
						// so the single remove in the scheduled task clears them.
						if(frozen.contains(target)) {
							frozen.remove(target);
						}
						frozen.add(target);
						// 200 ticks is 10 seconds at 20 ticks per second. The task removes
						// the player frozen here, whoever the target field holds when it runs.
						final Player frozenPlayer = target;
						Bukkit.getServer().getScheduler().runTaskLater(main, new Runnable() {
							@Override
							public void run() {
								frozen.remove(frozenPlayer);
							}
						}, 200);
					}
					else if (item.getType() == Material.CHEST && 
							"§b§lInventory Close Troll".equals(item.getItemMeta().getDisplayName())) {
						// Closes whatever inventory the target currently has open.
						target.closeInventory();
					}
				}
				// Runs for any non-null clicked item in the menu, even when no branch matched, so
				// the clicker's menu always closes.
				player.closeInventory();
			}
		}
	}
	
	@EventHandler
	public void onPlayerMove(final PlayerMoveEvent e) {
		if (frozen.contains(e.getPlayer())) {
			// Sending the player back to the from location undoes the whole step; since that
			// location carries yaw and pitch, turning the head is reverted too.
			e.setTo(e.getFrom());
		}
	}
	
	@EventHandler
    public void onFallDamage(final EntityDamageEvent e) {
        // Only fall damage concerns this handler.
        if (!(e.getCause().equals(EntityDamageEvent.DamageCause.FALL))) {
            return;
        }
        // Protection needs the config flag as well as list membership. Removal limits it to the
        // first fall after a launch; with the flag off, the player stays in the list.
        if (this.main.getConfig().getBoolean("Firework.disableFallDamage") &&
        		   jumping_players.contains(e.getEntity())) {
        	e.setCancelled(true);
        	jumping_players.remove(e.getEntity());
        }
    }
	
	@EventHandler
    public void onQuit(PlayerQuitEvent e) {
		// Drops players who leave from both lists so no stale entries remain.
		if (jumping_players.contains(e.getPlayer()))
            this.jumping_players.remove(e.getPlayer());
		if (frozen.contains(e.getPlayer()))
			frozen.remove(e.getPlayer());
    }
	
	@EventHandler
	public void entityDamage(final EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player) {
			final Player p = (Player)e.getDamager();
			// The attacker must hold a non-air item whose display name equals the fake sword's
			// name, ignoring case. The hit on the victim is then cancelled and the attacker takes
			// the same damage instead.
			if (p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR && 
					p.getItemInHand() != null && p.getItemInHand().getItemMeta().getDisplayName()!=null&& 
					p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§7§k| §6§l The Sword of GODS §7§k|")) {
				e.setCancelled(true);
				p.damage(e.getDamage());
			}
		}
	}
	
	@EventHandler
	public void onZombDamage(EntityDamageByEntityEvent e) {
		// Reacts only when a player hits a zombie.
		if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Zombie)) {
		return;
		}
		final Zombie zomb = (Zombie) e.getEntity();
		// Matches the name given by the Giant Zombie prank. The zombie is replaced by a giant at
		// its location.
		if(e.getEntity().getCustomName()!=null && e.getEntity().getCustomName().equalsIgnoreCase("§aTotally Normal Zombie")) {
		zomb.remove();
		final Location loc = zomb.getLocation();
		final Giant giant = (Giant) loc.getWorld().spawnEntity(loc, EntityType.GIANT);
		giant.setCustomName("Cool Giant");
		loc.getWorld().playSound(loc, Sound.ENTITY_ENDERMEN_SCREAM , 1.0f, 1.0f);
		loc.getWorld().playSound(loc, Sound.ENTITY_GHAST_HURT , 1.0f, 1.0f);
		// 400 ticks is 20 seconds at 20 ticks per second, after which the giant is removed.
		Bukkit.getServer().getScheduler().runTaskLater(main, new Runnable() {
			@Override
			public void run() {
				giant.remove();
			}
		}, 400);
		}
	}
	@EventHandler
	public void onGappleClicks(final PlayerInteractEvent event) {
	    // Both kinds of right click count: at air and at a block.
	    if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        if (event.getPlayer().getItemInHand() != null && event.getPlayer().getItemInHand().getType() != Material.AIR && 
	        		event.getPlayer().getItemInHand().getItemMeta().getDisplayName()!=null&&
	        		"§6§lGolden Gapple".equals(event.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
	            final ItemStack newitem = event.getPlayer().getItemInHand();
	            // Uses up one apple from the held stack; a stack of 3 is left with 2.
	            newitem.setAmount(newitem.getAmount() - 1);
	            event.getPlayer().setItemInHand(newitem);
	            // The effects go to the player who ate the apple.
	            // 100 ticks is 5 seconds, and the hunger amplifier of 100 gives level 101.
	            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 100));
	            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
	            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
	            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
	            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
	        }
	    }
	}
}
