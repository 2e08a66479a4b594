/*
 * Grants combat perks to players whose stored class is 3 or 0: a speed boost while sprinting,
 * small splash damage to hostile mobs around arrow hits and melee hits, and reduced incoming
 * damage. It also lets a fishing hook that catches a player of class 0, 2, 4, 6 or 7 clip that
 * player's wings. Clipping turns flight off at once and puts the name in Flight.clippedWings. A
 * task scheduled for 150 ticks later removes the name again. Every check reads
 * "Players.<name>.Class" from PonyPack.dConfig, with contains checked first because getInt would
 * otherwise fall back to 0.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Flight;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Earth implements Listener {
	
	/**
	 * ignoreCancelled skips toggle events that another listener has already cancelled.
	 */
	@EventHandler(ignoreCancelled=true)
	public void onSprint(PlayerToggleSprintEvent event) {
		if (PonyPack.dConfig.getConfig().contains("Players." + event.getPlayer().getName() + ".Class")) {
			if (PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 3 
					|| PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 0) {
				if (event.isSprinting()) {
					// Adds Speed at amplifier 2 (level III) for 1000 ticks. When sprinting stops
					// the effect is removed outright, which also clears Speed from any other
					// source.
					event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000, 2));
				}else{
					event.getPlayer().removePotionEffect(PotionEffectType.SPEED);
				}
			}
		}
	}
	
	@EventHandler
	public void arrowMod(ProjectileHitEvent event) {
		if (event.getEntity() instanceof Arrow) {
			if (event.getEntity().getShooter() instanceof Player) {
				if (PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getEntity().getShooter()).getName() + ".Class")) {
					if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getEntity().getShooter()).getName() + ".Class") == 3 
							|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getEntity().getShooter()).getName() + ".Class") == 0) {
						// Only monsters and angry wolves within 2 blocks of the arrow on each axis
						// take 1 damage, so passive mobs, tame wolves and players are spared.
						for (Entity e : event.getEntity().getNearbyEntities(2, 2, 2)) {
							if (e instanceof Monster || (e instanceof Wolf && ((Wolf)e).isAngry())) {
								((LivingEntity)e).damage(1);
								e.playEffect(EntityEffect.HURT);
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void armorMod(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			if (PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getDamager()).getName() + ".Class")) {
				if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getDamager()).getName() + ".Class") == 3 
						|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getDamager()).getName() + ".Class") == 0) {
					// The splash centres on the entity that was hit, not on the attacker, and
					// getNearbyEntities leaves out the hit entity itself.
					for (Entity e : event.getEntity().getNearbyEntities(2, 2, 2)) {
						if (e instanceof Monster || (e instanceof Wolf && ((Wolf)e).isAngry())) {
							// The splash is half the hit's damage, rounded: a hit of 8 deals 4 to
							// each hostile mob nearby.
							double dam = Math.round(event.getDamage()/2);
							((LivingEntity)e).damage((int) dam);
							e.playEffect(EntityEffect.HURT);
						}
					}
				}
			}
		}
		// This check is separate from the attacker block above, so a class-3 player hitting
		// another class-3 player triggers both.
		if (event.getEntity() instanceof Player) {
			if (PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getEntity()).getName() + ".Class")) {
				if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getEntity()).getName() + ".Class") == 3 
						|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getEntity()).getName() + ".Class") == 0) {
					// Incoming damage is divided by 1.75 and rounded, so a hit of 7 becomes 4.
					double dam = Math.round(event.getDamage()/1.75);
					event.setDamage((int)dam);
				}
			}
		}
	}
	
	@EventHandler
	public void fishFlyCancel(PlayerFishEvent event) {
		if (event.getCaught() instanceof Player) {
			if (PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getCaught()).getName() + ".Class")) {
				// Class 3 is not in this list, so the hook never clips class-3 players.
				if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getCaught()).getName() + ".Class") == 0
						|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getCaught()).getName() + ".Class") == 2 
						|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getCaught()).getName() + ".Class") == 4 
						|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getCaught()).getName() + ".Class") == 6
						|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getCaught()).getName() + ".Class") == 7) {
					// randInt is 0 to 9. Both branches below run the same steps, so for every
					// listed class, class 0 included, values 4 to 9 clip the wings, a 6-in-10
					// chance. For example, 5 for class 2 takes the first branch and 5 for class 0
					// takes the second.
					Random r = new Random();
					int randInt = r.nextInt(10);
					if (randInt>4 && PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getCaught()).getName() + ".Class") != 0) {
						// Flight is turned off at once. The delayed task only removes the name
						// from clippedWings and does not call setAllowFlight again.
						Flight.clippedWings.add(((Player)event.getCaught()).getName());
						((Player)event.getCaught()).setAllowFlight(false);
						((Player)event.getCaught()).sendMessage(ChatColor.RED + "[Flight] Your wings are clipped!");
						// The name, not the Player object, is kept for the task, and the player is
						// looked up again when the task runs.
						final String caught = ((Player)event.getCaught()).getName();
						// The task runs on the main thread 150 ticks later, about 7.5 seconds at
						// the usual 20 ticks per second.
						Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
							@Override
					        public void run() {
								Flight.clippedWings.remove(caught);
								// the caught player may have logged out in the meantime
								Player caughtPlayer = Bukkit.getPlayerExact(caught);
								if (caughtPlayer != null) {
								    caughtPlayer.sendMessage(ChatColor.AQUA + "[Flight] Your wings are no longer clipped!");
								}
							}
						}, 150);
					}else if (randInt>3) {
						// Same clip-and-restore steps as the branch above.
						Flight.clippedWings.add(((Player)event.getCaught()).getName());
						((Player)event.getCaught()).setAllowFlight(false);
						((Player)event.getCaught()).sendMessage(ChatColor.RED + "[Flight] Your wings are clipped!");
						final String caught = ((Player)event.getCaught()).getName();
						Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
							@Override
					        public void run() {
								Flight.clippedWings.remove(caught);
								// the caught player may have logged out in the meantime
								Player caughtPlayer = Bukkit.getPlayerExact(caught);
								if (caughtPlayer != null) {
								    caughtPlayer.sendMessage(ChatColor.AQUA + "[Flight] Your wings are no longer clipped!");
								}
							}
						}, 150);
					}
				}
			}
		}
	}
}
