/*
 * Gives class-7 players two abilities. Fire, fire-tick and lava damage is cancelled at a cost of
 * one entry in Mana.playerMana per damage event. Right-clicking air with coal sets the target
 * within range 5 on fire. Each breath uses one coal and starts a cooldown through the shared
 * Mana.cooling set.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Dragon implements Listener {
	
	@EventHandler
	public void lavaDamage(EntityDamageEvent event) {
		if (event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || event.getCause() == EntityDamageEvent.DamageCause.LAVA) {
			if (event.getEntity() instanceof Player){
				if (PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getEntity()).getName() + ".Class")) {
					if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getEntity()).getName() + ".Class") == 7) {
						// Each cancelled damage event costs one mana, so a player at 3 mana is
						// spared three events. At 0 the heat damage goes through as normal.
						if(Mana.playerMana.get(((Player)event.getEntity()).getName())>=1){
							Mana.playerMana.put(((Player)event.getEntity()).getName(), Mana.playerMana.get(((Player)event.getEntity()).getName())-1);
							event.setCancelled(true);
							((Player)event.getEntity()).sendMessage(ChatColor.RED + "Your scales temporarily absorb the damage of the heat.");
						}
					}
				}
			}
		}
	}
	
	/**
	 * HIGHEST priority runs this handler after lower-priority listeners for the same interact
	 * event.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void fireBreath(PlayerInteractEvent event){
		if (PonyPack.dConfig.getConfig().contains("Players." + event.getPlayer().getName() + ".Class")) {
			if (PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 7) {
				if (event.getAction() == Action.RIGHT_CLICK_AIR){
					if (event.getPlayer().getItemInHand().getType() == Material.COAL) {	
						if (Mana.cooling.contains(event.getPlayer().getName())) {
							event.getPlayer().sendMessage(ChatColor.RED + "Cooling down!");
						}else{
							// instanceof is false for null, so this also skips the breath when no
							// entity is within range 5.
							if (SpellMethods.getTarget(event.getPlayer(), 5) instanceof Entity) {
								// 50 fire ticks are set on the target, and then one coal is used.
								SpellMethods.getTarget(event.getPlayer(), 5).setFireTicks(50);
								// A stack of exactly one is replaced by an empty hand; larger
								// stacks lose one.
								if (event.getPlayer().getItemInHand().getAmount() == 1){
									event.getPlayer().setItemInHand(null);
								}else{
									event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount()-1);
								}
								// The cooldown of 100 starts only when a target was hit, so a miss
								// costs neither coal nor time.
								Mana.coolDown(event.getPlayer(), 100);
							}
						}
					}
				}
			}
		}
	}
}
