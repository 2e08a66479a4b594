/*
 * Gives players in the zebra class three perks through Bukkit event handlers: random poison,
 * nausea and wither on targets they hit, halved fall damage, and mushroom abilities paid for with
 * mana. Each handler first checks the player's name against Variables.zebra, so membership in that
 * list is the only switch. Mushroom use reads and writes the shared Variables.playerMana map and
 * calls Methods.flashMana to show the new balance.
 */
package com.talronex.ponypack.ponyclass;

import java.util.Random;

import org.bukkit.ChatColor;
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

	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {
		// Only hits dealt directly by a player count, and a new Random is created for each
		// qualifying hit.
		if (event.getDamager() instanceof Player) {
			Player player = (Player) event.getDamager();
			if (Variables.zebra.contains(player.getName())) {
				Random random = new Random();
				// Each nextDouble() > .9 test passes about one time in ten, and the tests are
				// nested, so a hit poisons with chance 0.1, also adds nausea with 0.01 and also
				// withers with 0.001.
				if (random.nextDouble() > .9) {
					// Each effect lasts 40 ticks, two seconds at the usual 20 ticks per second, at
					// amplifier 1, which is level II.
					if (event.getEntity() instanceof LivingEntity) {
						((LivingEntity) event.getEntity())
								.addPotionEffect(new PotionEffect(
										PotionEffectType.POISON, 1 * 40, 1));
						if (random.nextDouble() > .9) {
							((LivingEntity) event.getEntity())
									.addPotionEffect(new PotionEffect(
											PotionEffectType.CONFUSION,
											1 * 40, 1));
							if (random.nextDouble() > .9) {
								((LivingEntity) event.getEntity())
										.addPotionEffect(new PotionEffect(
												PotionEffectType.WITHER,
												1 * 40, 1));
							}
						}
					}
				}
				// A second chain of rolls can wither the target on its own, independent of the
				// first chain; it needs three more passes of the same one-in-ten test, so about
				// 0.001 per hit.
				if (random.nextDouble() > .9) {
					if (event.getEntity() instanceof LivingEntity) {
						if (random.nextDouble() > .9) {
							if (random.nextDouble() > .9) {
								((LivingEntity) event.getEntity())
										.addPotionEffect(new PotionEffect(
												PotionEffectType.WITHER,
												1 * 40, 1));
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onFall(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			if (Variables.zebra.contains(((Player) event.getEntity()).getName())) {
				// Only fall damage is cut; for example 6 damage becomes 3 after halving and
				// rounding, and the result is stored back as an int.
				if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
					double dam = Math.round(event.getDamage() / 2);
					event.setDamage((int) dam);
				}
			}
		}
	}

	@EventHandler
	public void onRLClick(PlayerInteractEvent event) {
		if (Variables.zebra.contains(event.getPlayer().getName())) {
			// The ability fires only on a right click, in air or on a block, while holding a red
			// or brown mushroom; any other click or item is ignored.
			if ((event.getAction() == Action.RIGHT_CLICK_AIR
					|| event.getAction() == Action.RIGHT_CLICK_BLOCK) && (event.getPlayer().getItemInHand().getType() == Material.RED_MUSHROOM
					|| event.getPlayer().getItemInHand().getType() == Material.BROWN_MUSHROOM)) {
				// Each use costs 33 mana, charged before the item effect runs, so 100 mana allows
				// three uses and leaves 1.
				if (Variables.playerMana.get(event.getPlayer().getName()) >= 33) {
					Variables.playerMana.put(event.getPlayer().getName(),
							Variables.playerMana.get(event.getPlayer()
									.getName()) - 33);
					Methods.flashMana(event.getPlayer());
					if (event.getPlayer().getItemInHand().getType() != null) {
						if (event.getPlayer().getItemInHand().getType() == Material.RED_MUSHROOM) {
								// Food rises by one only while it is 19 or below, so it never goes
								// past 20.
								if (event.getPlayer().getFoodLevel() <= 19) {
									event.getPlayer().setFoodLevel(
											event.getPlayer().getFoodLevel() + 1);
								}
							Vector direction = event.getPlayer()
									.getLocation().getDirection();
							// The look direction is flattened, scaled to length 2 and given an
							// upward part of 1, so looking due east launches the player with
							// velocity (2, 1, 0).
							direction.setY(0).normalize().multiply(2)
									.setY(1);
							event.getPlayer().setVelocity(direction);

							// One mushroom is used per activation: a stack of one empties the
							// hand, and a larger stack loses one item.
							if (event.getPlayer().getItemInHand()
									.getAmount() == 1) {
								event.getPlayer().setItemInHand(null);
							} else {
								event.getPlayer().getItemInHand()
										.setAmount(event.getPlayer().getItemInHand().getAmount() - 1);
							}
							Methods.flashMana(event.getPlayer());
						} else if (event.getPlayer().getItemInHand()
								.getType() == Material.BROWN_MUSHROOM) {
								if (event.getPlayer().getFoodLevel() <= 19) {
									event.getPlayer().setFoodLevel(
											event.getPlayer().getFoodLevel() + 1);
								}
							// The brown mushroom grants invisibility for 200 ticks, ten seconds,
							// at amplifier 1.
							event.getPlayer()
									.addPotionEffect(
											new PotionEffect(
													PotionEffectType.INVISIBILITY,
													20 * 10, 1));
							if (event.getPlayer().getItemInHand()
									.getAmount() == 1) {
								event.getPlayer().setItemInHand(null);
							} else {
								event.getPlayer().getItemInHand()
										.setAmount(event.getPlayer().getItemInHand().getAmount() - 1);
							}
							Methods.flashMana(event.getPlayer());
						}
					}
				} else {
					// With too little mana nothing is charged or used, but the player is told and
					// flashMana still shows the balance.
					event.getPlayer().sendMessage(
							ChatColor.RED + "Not enough mana.");
					Methods.flashMana(event.getPlayer());
				}
			}
		}
	}

}
