/*
 * Gives players listed in Variables.dragon three behaviours through Bukkit events: flight setup
 * and 100 mana on join, fire and lava damage paid for with mana, and a coal-fuelled fire breath
 * with a cooldown. Mana sits in the shared Variables.playerMana map, and the damage handler reads
 * the value seeded at join.
 */
package com.talronex.ponypack.ponyclass;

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
import org.bukkit.event.player.PlayerJoinEvent;

public class Dragon implements Listener{


	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		if (Variables.dragon.contains(event.getPlayer().getName())) {
			if (!Variables.flyMethoded.contains(event.getPlayer().getName())) {
				Methods.flyMethod(event.getPlayer(), .5d);			
			}
			if (!Variables.playerMana.containsKey(event.getPlayer().getName())) {
				Variables.playerMana.put(event.getPlayer().getName(), 100);
			}
		}
	}
	
	@EventHandler
	public void lavaDamage(EntityDamageEvent event) {
		// Each fire, fire-tick or lava damage event costs one mana and is cancelled; at 0 mana the
		// damage goes through, so 3 mana absorbs three hits.
		if (event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || event.getCause() == EntityDamageEvent.DamageCause.LAVA) {
			if (event.getEntity() instanceof Player) {
				if (Variables.dragon.contains(((Player)event.getEntity()).getName())) {
					Player p = (Player)event.getEntity();
					if (Variables.dragon.contains(p.getName())) {
						if (Variables.playerMana.get(p.getName()) >= 1) {
							Variables.playerMana.put(p.getName(), (Variables.playerMana.get(p.getName())-1));
							event.setCancelled(true);
							p.sendMessage(ChatColor.RED+"Your scales temporarily absorb the damage of the heat.");
						}
					}		
				}
			}
		}
	}
	
	/**
	 * HIGHEST priority makes this handler run after lower-priority listeners for the same click.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void fireBreath(PlayerInteractEvent event) {
		if (Variables.dragon.contains(event.getPlayer().getName())) {
			if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (event.getPlayer().getItemInHand().getType() == Material.COAL) {
					if (!Variables.cooling.contains(event.getPlayer().getName())) {
						// instanceof is false for a null result, so with no entity within range 5
						// nothing happens and no coal is used.
						if (Methods.getTarget(event.getPlayer(), 5) instanceof Entity) {
							Methods.getTarget(event.getPlayer(), 5).setFireTicks(50);
							// One coal is consumed per breath: a stack of one is cleared from the
							// hand, and larger stacks shrink by one.
							if (event.getPlayer().getItemInHand().getAmount() == 1) {
								event.getPlayer().setItemInHand(null);
							}
							else {
								event.getPlayer().getItemInHand().setAmount(event.getPlayer().getItemInHand().getAmount()-1);
							}
							// The 100 cooldown starts only after a breath that found a target and
							// set it burning for 50 fire ticks.
							Methods.coolDown(event.getPlayer(), 100);
						}
					}
					else {
						event.getPlayer().sendMessage(ChatColor.RED+"Cooling down!");
					}
				}
			}
		}
	}


}
