/*
 * Gives class 2 and class 0 players two abilities. A melee hit while holding at least three
 * snowballs uses three of them and strikes the target with a lightning effect, extra damage and
 * slowness. The weather change needs the Pegasus-Abilities.Change-Weather flag in PonyPack.aConfig
 * and two players. It is a request-and-accept handshake stored in Mana.pegWeatherChange, and when
 * accepted it toggles the storm and puts both players on a long cooldown. Both abilities check and
 * set the shared Mana.cooling set.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Mana;

import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Pegasus implements Listener {

	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			// The class is checked only after the snowball count, but this contains check keeps
			// players with no class entry from being read as class 0.
			if (PonyPack.dConfig.getConfig().contains("Players." + ((Player) event.getDamager()).getName() + ".Class")) {
				if (((Player)event.getDamager()).getItemInHand().getType() == Material.SNOW_BALL) {
					if (((Player)event.getDamager()).getItemInHand().getAmount() >= 3) {
						if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player) event.getDamager()).getName() + ".Class") == 2
								|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player) event.getDamager()).getName() + ".Class") == 0) {
							if (Mana.cooling.contains(((Player) event.getDamager()).getName())) {
								((Player) event.getDamager()).sendMessage(ChatColor.RED + "Cooling down!");
							}else{
								if (event.getEntity() instanceof LivingEntity) {
									// Exactly three snowballs empties the hand; more loses three.
									if (((Player)event.getDamager()).getItemInHand().getAmount() == 3){
										((Player)event.getDamager()).setItemInHand(null);
									}else{
										((Player)event.getDamager()).getItemInHand().setAmount(((Player)event.getDamager()).getItemInHand().getAmount()-3);
									}
									(event.getEntity()).getLocation().getWorld().strikeLightningEffect(event.getEntity().getLocation());
									// The 3 damage is dealt directly on top of the melee hit,
									// whose own damage goes through unchanged. Slowness at
									// amplifier 2 lasts 40 ticks, and the attacker then cools down
									// for 50.
									event.getEntity().playEffect(EntityEffect.HURT);
									((LivingEntity)event.getEntity()).damage(3);
									((LivingEntity)event.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 40, 2));
									Mana.coolDown((Player) event.getDamager(), 50);
								}
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler(ignoreCancelled=true)
	public void changeWeather(PlayerInteractEntityEvent event) {
		// The whole weather handshake is switched off when this config flag is false.
		if (PonyPack.aConfig.getConfig().getBoolean("Pegasus-Abilities.Change-Weather")) {
			if (event.getRightClicked() instanceof Player) {
				// Only the right-clicked player must be class 2 or 0; the clicker can be any
				// player.
				if (PonyPack.dConfig.getConfig().contains("Players." + ((Player) event.getRightClicked()).getName() + ".Class")
						&& (PonyPack.dConfig.getConfig().getInt("Players." + ((Player) event.getRightClicked()).getName() + ".Class") == 2
						|| PonyPack.dConfig.getConfig().getInt("Players." + ((Player) event.getRightClicked()).getName() + ".Class") == 0)) {
					// The clicker's cooldown is checked before the target's, so only one message
					// is sent.
					if (Mana.cooling.contains( event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.RED + "You are cooling down!");
					}else if (Mana.cooling.contains(((Player)event.getRightClicked()).getName())) {
						event.getPlayer().sendMessage(ChatColor.RED + "That pegasus cooling down!");
					}else if (event.getPlayer().getName().equals(Mana.pegWeatherChange.get(((Player) event.getRightClicked()).getName()))) {
						// The request is removed before any change so it cannot be accepted twice,
						// and both players then cool down for 10000.
						Mana.pegWeatherChange.remove(((Player) event.getRightClicked()).getName());
						Mana.coolDown(event.getPlayer(), 10000);
						Mana.coolDown((Player) event.getRightClicked(), 10000);
						// Toggles the storm in the clicker's world.
						if (event.getPlayer().getWorld().hasStorm()) {
							event.getPlayer().getWorld().setStorm(false);
						}else {
							event.getPlayer().getWorld().setStorm(true);
						}
					}else{
						// A new request from the same sender replaces the earlier one, since the
						// sender's name is the key.
						Mana.pegWeatherChange.put(event.getPlayer().getName(), ((Player) event.getRightClicked()).getName());
						event.getPlayer().sendMessage(ChatColor.AQUA + "You sent a weather change request!");
						((Player) event.getRightClicked()).sendMessage(ChatColor.AQUA + "You recieved a weather change request from " + event.getPlayer().getName() + "! Right click him to accept it.");
					}
				}
			}
		}
	}
}
