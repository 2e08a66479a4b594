/*
 * Gives players listed in Variables.pegasus or Variables.alicorn three abilities. On join,
 * Methods.flyMethod is started unless the name is already in Variables.flyMethoded. A melee hit
 * while holding three or more snowballs trades them for a lightning-styled strike. Two such
 * players can jointly toggle the storm by right-clicking each other. Both timed abilities go
 * through Methods.coolDown and the shared Variables.cooling list, which the Unicorn listener also
 * checks.
 */
package com.talronex.ponypack.ponyclass;

import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Pegasus implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent evt) {
		if (Variables.pegasus.contains(evt.getPlayer().getName()) || Variables.alicorn.contains(evt.getPlayer().getName())) {
			if (!Variables.flyMethoded.contains(evt.getPlayer().getName())) {
				Methods.flyMethod(evt.getPlayer(), 0.5D);
			}
		}
	}
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent evt) {
		if (evt.getDamager() instanceof Player) {
			if (Variables.pegasus.contains(((Player)evt.getDamager()).getName()) || Variables.alicorn.contains(((Player)evt.getDamager()).getName())) {
				// Only a held snowball stack of at least three triggers anything. With fewer, the
				// hit goes through untouched and no cooling message is sent.
				if (((Player)evt.getDamager()).getItemInHand().getType() == Material.SNOW_BALL) {
					if (((Player)evt.getDamager()).getItemInHand().getAmount() >= 3) {
						if (!Variables.cooling.contains(((Player)evt.getDamager()).getName())) {
							if (evt.getEntity() instanceof LivingEntity) {
								// Cancelling drops the normal melee damage; the fixed damage(3)
								// below replaces it.
								evt.setCancelled(true);
								// Exactly three snowballs clears the hand; a larger stack is
								// reduced, so 5 snowballs leave 2.
								if (((Player)evt.getDamager()).getItemInHand().getAmount() == 3) {
									((Player)evt.getDamager()).setItemInHand(null);
								} else {
									((Player)evt.getDamager()).getItemInHand().setAmount((((Player)evt.getDamager()).getItemInHand().getAmount() - 3));
								}
								// strikeLightningEffect is visual only, so the harm comes from
								// damage(3) plus a slow lasting 40 ticks at amplifier 2.
								evt.getEntity().getLocation().getWorld().strikeLightningEffect(evt.getEntity().getLocation());
								evt.getEntity().playEffect(EntityEffect.HURT);
								((LivingEntity)evt.getEntity()).damage(3);
								((LivingEntity)evt.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 40, 2));
								Methods.coolDown((Player)evt.getDamager(), 200);
							}
						} else {
							((Player)evt.getDamager()).sendMessage(ChatColor.RED + "Cooling down!");
						}
					}
				}
			}
		}
	}
	
	/**
	 * ignoreCancelled means interactions already cancelled by other listeners never reach this
	 * handler.
	 */
	@EventHandler(ignoreCancelled = true)
	public void changeWeather(PlayerInteractEntityEvent evt) {
		if (evt.getRightClicked() instanceof Player) {
			if (Variables.pegasus.contains(((Player)evt.getRightClicked()).getName()) || Variables.alicorn.contains(((Player)evt.getRightClicked()).getName())) {
				if (Variables.pegasus.contains(evt.getPlayer().getName()) || Variables.alicorn.contains(evt.getPlayer().getName())) {
					if (!Variables.cooling.contains(evt.getPlayer().getName())) {
						if (!Variables.cooling.contains(((Player)evt.getRightClicked()).getName())) {
							// If the clicked player B has not already asked this player A, the
							// click stores a request keyed by A, replacing any earlier one from A.
							// If B earlier right-clicked A, the map holds B to A and this click
							// accepts.
							if (!evt.getPlayer().getName().equals(Variables.pegWeatherChange.get(((Player)evt.getRightClicked()).getName()))) {
								Variables.pegWeatherChange.put(evt.getPlayer().getName(), ((Player)evt.getRightClicked()).getName());
								evt.getPlayer().sendMessage(ChatColor.AQUA + "You sent a weather change request!");
								((Player)evt.getRightClicked()).sendMessage(ChatColor.AQUA
										+ "You recieved a weather change request from " + evt.getPlayer().getName() + "! Right click him to accept it.");
							} else {
								// Accepting removes B's request, puts both players on a 10000
								// cooldown and flips the storm state of A's world.
								Variables.pegWeatherChange.remove(((Player)evt.getRightClicked()).getName());
								Methods.coolDown(evt.getPlayer(), 10000);
								Methods.coolDown((Player)evt.getRightClicked(), 10000);
								if (evt.getPlayer().getWorld().hasStorm()) {
									evt.getPlayer().getWorld().setStorm(false);
								} else {
									evt.getPlayer().getWorld().setStorm(true);
								}
							}
						} else {
							evt.getPlayer().sendMessage(ChatColor.RED + "That pegasus cooling down!");
						}
					} else {
						evt.getPlayer().sendMessage(ChatColor.RED + "You are cooling down!");
					}
				}
			}
		}
	}
}
