/*
 * Gives players whose stored class in PonyPack.dConfig is 6 abilities that only work while they
 * are disguised through PonyPack.dcAPI. Taking damage from another entity removes the disguise.
 * While disguised, clicking air with coal or a stick picks an action: right-click with coal drains
 * a target, right-click with a stick casts Change, and left-clicks add or select disguises through
 * Selection. The drain shares the Mana.cooling set with the other class listeners, and
 * Mana.coolDown fills it.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.Selection;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;
import com.talronex.ponypack.pclass.misc.abilities.spells.Change;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Changeling implements Listener {
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {
		// The damager can be any entity, so a mob hit ends the disguise just as a player's hit
		// does.
		if (event.getEntity() instanceof Player) {
			// The contains check comes first because getInt on a missing key falls back to 0, and
			// other listeners in this package treat 0 as a real class.
			if (PonyPack.dConfig.getConfig().contains("Players." + ((Player)event.getEntity()).getName() + ".Class")) {
				if (PonyPack.dConfig.getConfig().getInt("Players." + ((Player)event.getEntity()).getName() + ".Class") == 6) {
					if (PonyPack.dcAPI.isDisguised((Player) event.getEntity())) {
						PonyPack.dcAPI.undisguisePlayer((Player) event.getEntity());
						((Player) event.getEntity()).sendMessage(ChatColor.AQUA + "You feel like yourself again.");
					}
				}
			}
		}
	}
	
	@EventHandler
	public void learnDisguise(PlayerInteractEvent event) {
		if (PonyPack.dConfig.getConfig().contains("Players." + event.getPlayer().getName() + ".Class")) {
			if (PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 6) {	
				// Each branch below needs an active disguise, so an undisguised class-6 player's
				// clicks do nothing here.
				if (PonyPack.dcAPI.isDisguised(event.getPlayer())) {
					if (event.getAction() == Action.RIGHT_CLICK_AIR) {
						if (event.getPlayer().getItemInHand().getType() == Material.COAL){
							// getTarget is called again at each use with range 20, so the target
							// is looked up afresh each time rather than stored.
							if (SpellMethods.getTarget(event.getPlayer(), 20) != null) {
								if (SpellMethods.getTarget(event.getPlayer(), 20) instanceof LivingEntity) {
									// The drain only runs below 18 food and adds 3: at 17 it gives
									// 20, while at 18 the player gets the "too full" message.
									if (event.getPlayer().getFoodLevel() < 18) {
										if (Mana.cooling.contains(event.getPlayer().getName())) {
											event.getPlayer().sendMessage(ChatColor.RED + "Cooling Down...");
										}else{
											((LivingEntity)SpellMethods.getTarget(event.getPlayer(), 20)).damage(3);
											Mana.coolDown(event.getPlayer(), 20);
											event.getPlayer().setFoodLevel(event.getPlayer().getFoodLevel() + 3);
										}
									}else{
										event.getPlayer().sendMessage(ChatColor.RED + "You're too full...");
									}
								}else{
									// This is reached only for a target that is not null and not
									// living; a null target gets no message.
									event.getPlayer().sendMessage(ChatColor.RED + "Bad target or out of range.");
								}
							}
						}else if(event.getPlayer().getItemInHand().getType() == Material.STICK){
							// Casts Change with these fixed arguments (false, 0, null, null).
							Change.spell(event.getPlayer(), false, 0, null, null);
						}
					}else if (event.getAction() == Action.LEFT_CLICK_AIR){
						if (event.getPlayer().getItemInHand().getType() == Material.COAL){
							// Left-click air with coal hands the player to Selection.disguiseAdd,
							// and with a stick to Selection.disguiseSelect.
							Selection.disguiseAdd(event.getPlayer());
						}else if (event.getPlayer().getItemInHand().getType() == Material.STICK){
							Selection.disguiseSelect(event.getPlayer());
						}
					}
				}
			}
		}
	}
}
