/*
 * Grants pegasus and alicorn players their abilities through three event handlers that share the
 * name-keyed collections in Variables. Joining re-runs flyMethod for them. A melee hit while
 * holding three or more snowballs becomes a lightning spell. Right-clicking a pegasus either sends
 * a weather-change request or accepts one, which toggles the storm.
 */
package com.talronex.ponypack.ponyclass;

import com.talronex.ponypack.PonyPack;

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
	public void onJoin(PlayerJoinEvent event) {
		if (Variables.pegasus.contains(event.getPlayer().getName()) || Variables.alicorn.contains(event.getPlayer().getName())) {
			// The flyMethoded check stops a player already recorded there from getting a second
			// flyMethod call. The .5 here is used for both classes, whereas sign selection passes
			// .75 for pegasus and 1 for alicorn.
			if (!Variables.flyMethoded.contains(event.getPlayer().getName())) 
				Methods.flyMethod(event.getPlayer(), .5);
		}
	}
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			if (Variables.pegasus.contains(((Player) event.getDamager()).getName()) || Variables.alicorn.contains(((Player) event.getDamager()).getName())) {
				if (((Player) event.getDamager()).getItemInHand().getType() == Material.SNOW_BALL && ((Player) event.getDamager()).getItemInHand().getAmount() >= 3) {
					if (!Variables.cooling.contains(((Player) event.getDamager()).getName())) {
						if (event.getEntity() instanceof LivingEntity) {
							// The original hit is cancelled so only the spell's own 3 damage
							// applies. Hits with fewer than three snowballs, or from other
							// classes, go through untouched.
							event.setCancelled(true);
							// Exactly three snowballs empties the hand, and a stack of 10 drops to
							// 7.
							if (((Player) event.getDamager()).getItemInHand().getAmount() == 3) {
								((Player) event.getDamager()).setItemInHand(null);
							} else {
								((Player) event.getDamager()).getItemInHand().setAmount(((Player) event.getDamager()).getItemInHand().getAmount() - 3);
							}
							// strikeLightningEffect only shows the bolt and does no damage. The
							// whole effect is the 3 damage plus Slowness III for 40 ticks (two
							// seconds) below.
							event.getEntity().getLocation().getWorld().strikeLightningEffect(event.getEntity().getLocation());
							event.getEntity().playEffect(EntityEffect.HURT);
							((LivingEntity) event.getEntity()).damage(3);
							((LivingEntity) event.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 40, 2));
							Methods.coolDown((Player) event.getDamager(), 200);
						}
					} else {
						((Player) event.getDamager()).sendMessage(ChatColor.RED + "Cooling down!");
					}
				}
			}
		}
	}
	
	@EventHandler(ignoreCancelled = true)
	public void changeWeather(PlayerInteractEntityEvent event) {
	  if (PonyPack.aConfig.getConfig().getBoolean("Pegasus-Abilities.Change-Weather")) {
	    if (event.getRightClicked() instanceof Player && Variables.pegasus.contains(((Player)event.getRightClicked()).getName())) {
	      // The clicker's cooldown is checked first, then the clicked pegasus's, so nothing is
	      // sent or accepted while either one is cooling.
	      if (Variables.cooling.contains(event.getPlayer().getName())) {
	        event.getPlayer().sendMessage(ChatColor.RED + "You are cooling down!");
	      } else if (Variables.cooling.contains(((Player)event.getRightClicked()).getName())) {
	        event.getPlayer().sendMessage(ChatColor.RED + "That pegasus cooling down!");
	      } else if (event.getPlayer().getName().equals(Variables.pegWeatherChange.get(((Player)event.getRightClicked()).getName()))) {
	        // The clicked pegasus sent a request to this player earlier: accept it and toggle the weather
	        Variables.pegWeatherChange.remove(((Player)event.getRightClicked()).getName());
	        // A request is only stored when its target is a pegasus, so an acceptance here means
	        // both players are in the pegasus list. Both then get the same 10000 cooldown.
	        Methods.coolDown(event.getPlayer(), 10000);
	        Methods.coolDown((Player)event.getRightClicked(), 10000);
	        if (event.getPlayer().getWorld().hasStorm()) {
	          event.getPlayer().getWorld().setStorm(false);
	        } else {
	          event.getPlayer().getWorld().setStorm(true);
	        }
	      } else {
	        // pegWeatherChange maps requester to target and holds one pending request per
	        // requester, so a new click overwrites any earlier target.
	        Variables.pegWeatherChange.put(event.getPlayer().getName(), ((Player)event.getRightClicked()).getName());
	        event.getPlayer().sendMessage(ChatColor.AQUA + "You sent a weather change request!");
	        ((Player)event.getRightClicked()).sendMessage(ChatColor.AQUA + "You recieved a weather change request from " + event.getPlayer().getName() + "! Right click him to accept it.");
	      }
	    }
	  }
	}

}
