/*
 * Gives players whose stored class is 5 three passive or item-driven abilities, each read from the
 * player's "Players.<name>.Class" config entry. Melee hits have a chance to poison, confuse or
 * wither the target, and fall damage is cut to a third. Left-clicking with mushrooms spends mana
 * from the shared Mana.playerMana map: a red mushroom makes the player leap and a brown one makes
 * them invisible. Bypass permission holders pay no mana or items, and creative-mode players keep
 * their mushrooms.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.commands.Pmana;
import com.talronex.ponypack.pclass.misc.abilities.Mana;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Zebra implements Listener {
	
	/**
	 * Each nextDouble() > 0.9 test passes about 10% of the time. In the first chain, poison lands
	 * on about 10% of hits, nausea on about 1%, and wither on about 0.1%. The second block gives a
	 * separate wither chance of about 0.1%. Each effect lasts 40 ticks, which is 2 seconds, at
	 * amplifier 1.
	 */
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {
		if(!(event.getDamager() instanceof Player)) {
			return;
		}
		if(PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getDamager()).getName() + ".Class")) {
			if(PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getDamager()).getName() + ".Class") != 5) {
				return;
			}
		} else {
			return;
		}
		Random r = new Random();
		if(r.nextDouble() > 0.9) {
			if(event.getEntity() instanceof LivingEntity) {
				((LivingEntity) event.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 40, 1));
				if(r.nextDouble() > 0.9) {
					((LivingEntity) event.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 40, 1));
					if(r.nextDouble() > 0.9) {
						((LivingEntity) event.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 40, 1));
					}
				}
			}
		}
		if(r.nextDouble() > 0.9) {
			if(event.getEntity() instanceof LivingEntity) {
				if(r.nextDouble() > 0.9) {
					if(r.nextDouble() > 0.9) {
						((LivingEntity) event.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 40, 1));
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onFall(EntityDamageEvent event) {
		if(event.getCause() == EntityDamageEvent.DamageCause.FALL) {
			if(event.getEntity() instanceof Player) {
				if(PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getEntity()).getName() + ".Class")) {
					if(PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getEntity()).getName() + ".Class") == 5) {
						// Worked example: 10 fall damage becomes 3, and 9 becomes 3.
						double dam = Math.round(event.getDamage() / 3);
						event.setDamage((int) dam);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onRLClick(PlayerInteractEvent event) {
		if(PonyPack.dConfig.getConfig().contains("Players." + event.getPlayer().getName() + ".Class")) {
			if(PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") != 5) {
				return;
			}
		} else {
			return;
		}
		if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			if(event.getPlayer().getItemInHand().getType() != null) {
				if(event.getPlayer().getItemInHand().getType() == Material.RED_MUSHROOM) {
					// A balance above 32 means at least 33, which is exactly the cost deducted
					// below.
					if(Mana.playerMana.get(event.getPlayer().getName()) > 32 || event.getPlayer().hasPermission("pony.bypasscost")) {
						// Food is raised by one only while below 20, so it never goes over the
						// full value of 20.
						if(event.getPlayer().getFoodLevel() < 20) {
							event.getPlayer().setFoodLevel(event.getPlayer().getFoodLevel() + 1);
						}
						// Unlike the brown mushroom, the red one charges mana only in adventure or
						// survival. Creative players leap for free.
						if(!event.getPlayer().hasPermission("pony.bypasscost") && (event.getPlayer().getGameMode() == GameMode.ADVENTURE || event.getPlayer().getGameMode() == GameMode.SURVIVAL)) {
							Mana.playerMana.put(event.getPlayer().getName(), Mana.playerMana.get(event.getPlayer().getName()) - 33);
						}
						Vector v = event.getPlayer().getLocation().getDirection();
						// Flattens the look direction, scales it to length 2 and sets the upward
						// speed to 1. The leap goes forward horizontally whether the player looks
						// up or down.
						v.setY(0).normalize().multiply(2).setY(1);
						event.getPlayer().setVelocity(v);
						event.getPlayer().sendMessage(ChatColor.AQUA + "You leap into the air!");
						if((event.getPlayer().getGameMode() == GameMode.ADVENTURE || event.getPlayer().getGameMode() == GameMode.SURVIVAL) && !event.getPlayer().hasPermission("pony.bypasscost")) {
							// A stack of one is cleared from the hand, since a stack cannot be
							// reduced to zero.
							if(event.getPlayer().getItemInHand().getAmount() == 1) {
								event.getPlayer().setItemInHand(null);
							} else {
								event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount()-1);
							}
						}
						Pmana.command(event.getPlayer(), null, null, null);
					} else {
						event.getPlayer().sendMessage(ChatColor.RED + "Not enough mana.");
						Pmana.command(event.getPlayer(), null, null, null);
					}
				} else if(event.getPlayer().getItemInHand().getType() == Material.BROWN_MUSHROOM) {
					// A balance above 19 means at least 20, which matches the cost deducted below.
					if(Mana.playerMana.get(event.getPlayer().getName()) > 19 || event.getPlayer().hasPermission("pony.bypasscost")) {
						if(!event.getPlayer().hasPotionEffect(PotionEffectType.INVISIBILITY)) {
							if(event.getPlayer().getFoodLevel() < 20) {
								event.getPlayer().setFoodLevel(event.getPlayer().getFoodLevel() + 1);
							}
							// This cost is charged in every game mode unless the player holds the
							// bypass permission.
							if(!event.getPlayer().hasPermission("pony.bypasscost")) {
								Mana.playerMana.put(event.getPlayer().getName(), Mana.playerMana.get(event.getPlayer().getName()) - 20);
							}
							// 200 ticks is 10 seconds, which matches the message sent below.
							event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 1));
							if((event.getPlayer().getGameMode() == GameMode.ADVENTURE || event.getPlayer().getGameMode() == GameMode.SURVIVAL) && !event.getPlayer().hasPermission("pony.bypasscost")) {
								if(event.getPlayer().getItemInHand().getAmount() == 1) {
									event.getPlayer().setItemInHand(null);
								} else {
									event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount()-1);
								}
							}
							event.getPlayer().sendMessage(ChatColor.AQUA + "You vanish! The effect will last 10 seconds!");
							Pmana.command(event.getPlayer(), null, null, null);
						} else {
							event.getPlayer().sendMessage(ChatColor.RED + "You're already invisible!");
						}
					} else {
						event.getPlayer().sendMessage(ChatColor.RED + "Not enough mana.");
						Pmana.command(event.getPlayer(), null, null, null);
					}
				}
			}
		}
	}
}
