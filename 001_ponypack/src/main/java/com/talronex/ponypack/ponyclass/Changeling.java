/*
 * Changelings use coal and sticks with left and right clicks to collect player names, move a
 * selection cursor, feed on nearby creatures and disguise themselves. Shared state lives in
 * Variables: availableDisg holds each changeling's name list with its own name at index 0, and
 * listIt holds the cursor. A cursor of 0 means undisguise, 1 to 9 pick a name from the list, and
 * 10 to 19 pick a mob. Left clicks edit the list or move the cursor. Right clicks feed with coal
 * or apply the selection through PonyPack.dcAPI with a stick. onJoin seeds the cursor and mana
 * before any click.
 */
package com.talronex.ponypack.ponyclass;

import com.talronex.ponypack.PonyPack;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;
import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

public class Changeling implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
			if(Variables.changeling.contains(event.getPlayer().getName())) {
				if(!Variables.listIt.containsKey(event.getPlayer().getName())) {
					Variables.listIt.put(event.getPlayer().getName(), 0);
				}
				if(!Variables.flyMethoded.contains(event.getPlayer().getName())) {
					// flyMethod is started with 0.5 only for names not already in flyMethoded.
					Methods.flyMethod(event.getPlayer(), 0.5D);
				}
				if(!Variables.playerMana.containsKey(event.getPlayer().getName())) {
					Variables.playerMana.put(event.getPlayer().getName(), 100);
			}
		}
	}
	@EventHandler
	public void learnDisguise(PlayerInteractEvent event) {
		if(Variables.changeling.contains(event.getPlayer().getName())) {
			// Right clicks go to the else branch further down. Only left clicks pass the inner
			// check, so any other action does nothing.
			if (event.getAction() != Action.RIGHT_CLICK_AIR
			&& event.getAction() != Action.RIGHT_CLICK_BLOCK) {
				if(event.getAction() == Action.LEFT_CLICK_AIR
				|| event.getAction() == Action.LEFT_CLICK_BLOCK) {
//Steal 								
					if(event.getPlayer().getItemInHand().getType() == Material.COAL) {
						// getTarget is called with range 20 and called again at each use, so every
						// check and message does its own lookup.
						if(Methods.getTarget(event.getPlayer(), 20) != null) {
							if(Methods.getTarget(event.getPlayer(), 20) instanceof Player) {
								if(Variables.availableDisg.containsKey(event.getPlayer().getName())) {
									// A new name can be added while the list holds fewer than ten
									// entries. At ten entries, a name already in the list still
									// reaches the "already in list" message.
									if(Variables.availableDisg.get(event.getPlayer().getName()).size() < 10 || Variables.availableDisg.get(event.getPlayer().getName()).contains(((Player) Methods.getTarget(event.getPlayer(), 20)).getName())) {
										List<String> tempList = Variables.availableDisg.get(event.getPlayer().getName());
										if(tempList.contains(((Player) Methods.getTarget(event.getPlayer(), 20)).getName())) {
											event.getPlayer().sendMessage(ChatColor.RED + ((Player) Methods.getTarget(event.getPlayer(), 20)).getName() + " already in list.");
										}
										else {
											tempList.add(((Player) Methods.getTarget(event.getPlayer(), 20)).getName());
											Variables.availableDisg.put(event.getPlayer().getName(), tempList);
											event.getPlayer().sendMessage(ChatColor.RED + ((Player) Methods.getTarget(event.getPlayer(), 20)).getName() + " added to list.");
										}
									}
									else {
										List<String> tempList = Variables.availableDisg.get(event.getPlayer().getName());
										// A full list with a new target drops the entry at index 1
										// and appends the target. The changeling's own name stays
										// at index 0 and the size stays ten; for example, [self,
										// A, …, I] becomes [self, B, …, I, target].
										tempList.remove(1);
										tempList.add(((Player) Methods.getTarget(event.getPlayer(), 20)).getName());
									}
								}
								else {
									// The first steal creates the list with the changeling's own
									// name first. Index 0 is therefore never a stolen name, which
									// lets cursor 0 mean undisguise.
									ArrayList<String> tempList = new ArrayList<String>();
									tempList.add(event.getPlayer().getName());
									tempList.add(((Player) Methods.getTarget(event.getPlayer(), 20)).getName());
									
									Variables.availableDisg.put(event.getPlayer().getName(), tempList);
								}
								// The list is written and saved after every player target, even
								// when nothing changed.
								PonyPack.dConfig.getConfig().set("Changelings.Change." + event.getPlayer().getName() + "." + event.getPlayer().getName(), Variables.availableDisg.get(event.getPlayer().getName()));
								PonyPack.dConfig.saveConfig();
							}
						}
					}
					else {
						if(event.getPlayer().getItemInHand().getType() == Material.STICK) {
							if(Variables.listIt.containsKey(event.getPlayer().getName())) {
								// A cursor at 19 wraps to 0 in the else below; any other cursor
								// steps up by one.
								if(Variables.listIt.get(event.getPlayer().getName()) != 19) {
									Variables.listIt.put(event.getPlayer().getName(), Variables.listIt.get(event.getPlayer().getName()) + 1);
									if(Variables.availableDisg.containsKey(event.getPlayer().getName())) {
										// The cursor names a list entry while it is within the
										// list. For example, with [self, A, B], the cursor goes
										// 0→1 (A), 1→2 (B), then 3 is past the end.
										if(Variables.listIt.get(event.getPlayer().getName()) <= Variables.availableDisg.get(event.getPlayer().getName()).size() -1) {
											event.getPlayer().sendMessage(ChatColor.DARK_AQUA + Variables.availableDisg.get(event.getPlayer().getName()).get(Variables.listIt.get(event.getPlayer().getName())) + " is now selected");
										}
										else {
											// Past the list end, any cursor up to 10 jumps
											// straight to 10 (chicken), skipping empty name slots.
											// Clicks then step from 11 to 19 through the mobs, and
											// the click after 19 wraps to undisguise.
											if(Variables.listIt.get(event.getPlayer().getName()) <= 10) {
												Variables.listIt.put(event.getPlayer().getName(), 10);
												event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Chicken disguise is now selected.");
											}
											else {
												switch(Variables.listIt.get(event.getPlayer().getName())) {
												case 11:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Cow disguise is now selected.");
													break;
												case 12:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Sheep disguise is now selected.");
													break;
												case 13:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Pig disguise is now selected.");
													break;
												case 14:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Ocelot disguise is now selected.");
													break;
												case 15:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Wolf disguise is now selected.");
													break;
												case 16:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Zombie disguise is now selected.");
													break;
												case 17:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Skeleton disguise is now selected.");
													break;
												case 18:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Creeper disguise is now selected.");
													break;
												case 19:
													event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "The Villager disguise is now selected.");
													break;
												
												}
											}
										}
									}
									else {
										// A changeling with no list gets one that holds only its
										// own name, and the cursor goes back to 0.
										ArrayList<String> tempList = new ArrayList<String>();
										tempList.add(event.getPlayer().getName());
										
										Variables.availableDisg.put(event.getPlayer().getName(), tempList);
										Variables.listIt.put(event.getPlayer().getName(), 0);
										event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Right clicking will now undisguise you.");
									}
								}			
								else {
									Variables.listIt.put(event.getPlayer().getName(), 0);
									event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Right clicking will now undisguise you.");
								}
							}
							else {
								// A missing cursor entry is created at 0.
								Variables.listIt.put(event.getPlayer().getName(), 0);
								event.getPlayer().sendMessage(ChatColor.AQUA + "Right clicking would undisguise you now, if you were disguised.");
							}
						}
					}
				}
			}
//Disguise
			else {
				// Feeding needs a living target, a food level below 18 and no running cooldown. It
				// deals 3 damage, calls coolDown with 20 and adds 3 food, so 17 becomes 20. A null
				// target sends no message at all.
				if(event.getPlayer().getItemInHand().getType() == Material.COAL) {
					if(Methods.getTarget(event.getPlayer(), 20) != null) {
						if(Methods.getTarget(event.getPlayer(), 20) instanceof LivingEntity) {
							if(event.getPlayer().getFoodLevel() < 18) {
								if(!Variables.cooling.contains(event.getPlayer().getName())) {
								((LivingEntity) Methods.getTarget(event.getPlayer(), 20)).damage(3);
								Methods.coolDown(event.getPlayer(), 20);
								event.getPlayer().setFoodLevel(event.getPlayer().getFoodLevel() + 3);
								}
								else {
									event.getPlayer().sendMessage(ChatColor.RED + "Cooling Down...");
								}
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "You're too full...");
							}
						}
						else {
							event.getPlayer().sendMessage(ChatColor.RED + "Bad target or out of range.");
						}
					}
				}
				else if (event.getPlayer().getItemInHand().getType() == Material.STICK) {
					if(Variables.listIt.containsKey(event.getPlayer().getName())) {
						if(Variables.listIt.get(event.getPlayer().getName()) != 0) {
							// Cursors 10 to 19 map to the mob types in the same order as the
							// selection messages on the left-click side.
							if(Variables.listIt.get(event.getPlayer().getName()) > 9) {
								switch(Variables.listIt.get(event.getPlayer().getName())) {
								case 10:
									
									Methods.animalDis(event.getPlayer(), DisguiseType.Chicken);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a chicken.");
									break;
								case 11:
									Methods.animalDis(event.getPlayer(), DisguiseType.Cow);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a cow.");
									break;
								case 12:
									Methods.animalDis(event.getPlayer(), DisguiseType.Sheep);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a sheep.");
									break;
								case 13:
									Methods.animalDis(event.getPlayer(), DisguiseType.Pig);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a pig.");
									break;
								case 14:
									Methods.animalDis(event.getPlayer(), DisguiseType.Ocelot);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like an ocelot.");
									break;
								case 15:
									Methods.animalDis(event.getPlayer(), DisguiseType.Wolf);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a wolf.");
									break;
								case 16:
									Methods.animalDis(event.getPlayer(), DisguiseType.Zombie);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a zombie.");
									break;
								case 17:
									Methods.animalDis(event.getPlayer(), DisguiseType.Skeleton);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a skeleton.");
									break;
								case 18:
									Methods.animalDis(event.getPlayer(), DisguiseType.Creeper);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a creeper.");
									break;
								case 19:
									Methods.animalDis(event.getPlayer(), DisguiseType.Villager);
									event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like a villager.");
									break;
								}
							}
							else {
								// Cursors 1 to 9 pick the list entry at that index. If the player
								// is already disguised, that disguise is cloned and turned into a
								// player disguise with the chosen name. Otherwise a new player
								// disguise is built with a fresh entity ID.
								if(PonyPack.dcAPI.isDisguised(event.getPlayer())) {
									PonyPack.dcAPI.disguisePlayer(event.getPlayer(), PonyPack.dcAPI.getDisguise(event.getPlayer()).clone().setType(DisguiseType.Player).setSingleData(Variables.availableDisg.get(event.getPlayer().getName()).get(Variables.listIt.get(event.getPlayer().getName()))));
								} else {
									PonyPack.dcAPI.disguisePlayer(event.getPlayer(), new Disguise(PonyPack.dcAPI.newEntityID() , Variables.availableDisg.get(event.getPlayer().getName()).get(Variables.listIt.get(event.getPlayer().getName())) , DisguiseType.Player));
								}
							}
							// This line is sent only when the cursor indexes the list. For
							// example, with a list of three, cursor 2 prints the second stolen
							// name, while cursor 12 prints nothing here.
							if(Variables.listIt.get(event.getPlayer().getName()) < Variables.availableDisg.get(event.getPlayer().getName()).size()) {
								event.getPlayer().sendMessage(ChatColor.AQUA + "You now look like " + Variables.availableDisg.get(event.getPlayer().getName()).get(Variables.listIt.get(event.getPlayer().getName())) + ".");
							}
						}
						else {
							// Cursor 0 removes a disguise only if one is active; otherwise the
							// click does nothing.
							if(PonyPack.dcAPI.isDisguised(event.getPlayer())) {
								PonyPack.dcAPI.undisguisePlayer(event.getPlayer());
								event.getPlayer().sendMessage(ChatColor.AQUA + "You feel like yourself again.");
							}
						}
					}
				}
			}	
		}
	}
}
