/*
 * Static helpers for a Bukkit plugin's player classes: disguises, cooldowns, healing,
 * invisibility, mana regeneration, cloudwalking, flight with hunger drain, ray targeting and
 * saving class membership. All state is shared through static collections in Variables, keyed by
 * player name: the mana map, the per-class sets and the flags such as isFlying or isHealing. Most
 * ability methods schedule a one-shot synchronous task that schedules itself again while its
 * checks pass, so a loop ends the first time a check fails. Ability loops read playerMana by
 * unboxing, so a player needs a mana entry before any of them run.
 */
package com.talronex.ponypack.ponyclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.signmanager.SignClassMethods;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.BlockIterator;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;
import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

public class Methods {
	
	/**
	 * If the player is already disguised, the current disguise is cloned and only its type is
	 * changed, so its other settings carry over; otherwise a new disguise is built with a fresh
	 * entity id from the API.
	 */
	public static void animalDis(final Player p, final DisguiseType d){
		if (PonyPack.dcAPI.isDisguised(p)){
			PonyPack.dcAPI.disguisePlayer(p, PonyPack.dcAPI.getDisguise(p).clone().setType(d));
		}else{
			PonyPack.dcAPI.disguisePlayer(p, new Disguise(PonyPack.dcAPI.newEntityID(), d));
		}
	}	
	/**
	 * Adds the name to cooling and removes it after rTime server ticks, at 20 per second, so 100
	 * means five seconds. Each call schedules its own removal.
	 */
	public static void coolDown(final Player player, final int rTime){
		Variables.cooling.add(player.getName());
    	Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable(){
			@Override
			public void run() {
				Variables.cooling.remove(player.getName());
			}		
    	},rTime);
	}
	/**
	 * Heals one point per second (20 ticks) for 5 mana, unless the player has pony.bypasscost,
	 * while mana stays above 10. With 20 mana it heals at 20 and 15, then stops at 10, giving two
	 * points. Self mode keeps the player on the start block; target mode keeps the target in range
	 * and the healer in isHealing, so removing the name from isHealing ends the loop on its next
	 * run.
	 */
	@SuppressWarnings("deprecation")
	public static void pSecHeal(final Player player, final LivingEntity target, final Boolean self, final Location pLoc){	
		Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(),new Runnable() {
			@Override
			public void run() {
				if (self == true){
					// The start location is only tracked when healing oneself
					int locX = pLoc.getBlockX();
					int locY = pLoc.getBlockY();
					int locZ = pLoc.getBlockZ();
					// Only block coordinates are compared, so moving within the same block does
					// not cancel the heal.
					if (player.getLocation().getBlockX() == locX && player.getLocation().getBlockY() == locY && player.getLocation().getBlockZ() == locZ){
						if (target.getHealth() < target.getMaxHealth()){
							if (Variables.playerMana.get(player.getName()) > 10){
								// Math.min keeps the new health from going past the maximum when
								// the remaining gap is under one point.
								target.setHealth(Math.min(target.getHealth() + 1, target.getMaxHealth()));
								player.sendMessage(ChatColor.GOLD + "Healing...");
								if (!player.hasPermission("pony.bypasscost")){
									Variables.playerMana.put(player.getName(), Variables.playerMana.get(player.getName()) - 5);
								}
								// Passes the current location, which the check above proves is on
								// the same block, so the next run compares against that block
								// again.
								pSecHeal(player,target,true,player.getLocation());
							}else{
								player.sendMessage(ChatColor.RED + "Not enough mana to continue healing...");	
							}
						}else{
							player.sendMessage(ChatColor.RED + "You're at full HP.");
						}
					}else{
						player.sendMessage(ChatColor.RED + "DON'T MOVE WHILE HEALING!");
					}
				}else{
					// getNearbyEntities(5, 5, 5) checks a box five blocks out on each axis, not a
					// sphere.
					if (player.getNearbyEntities(5, 5, 5).contains(target)){
						if (Variables.isHealing.contains(player.getName())){
							if (target.getHealth() < target.getMaxHealth()){
								if (Variables.playerMana.get(player.getName()) > 10){
									target.setHealth(Math.min(target.getHealth() + 1, target.getMaxHealth()));
									player.sendMessage(ChatColor.GOLD + "Healing...");
									if (!player.hasPermission("pony.bypasscost")){
										Variables.playerMana.put(player.getName(), Variables.playerMana.get(player.getName()) - 5);
									}
									pSecHeal(player,target,false,null);
								}else{
									player.sendMessage(ChatColor.RED + "Not enough mana to continue healing...");
								}
							}else{
								player.sendMessage(ChatColor.RED + "Target at full HP.");
							}
						}else{
							player.sendMessage(ChatColor.GOLD + "Stopped healing.");
						}
					}else{
						player.sendMessage(ChatColor.RED + "Your target has left healing range.");
					}
				}
			}
		}, 20L);
	}
	/**
	 * Runs once per second while the player is online and in isInvisible, costing 4 mana per run
	 * unless bypassed. Starting at 20 mana, it runs at 20, 16 (warning), and 12 (warning), then at
	 * 8 fails the above-8 check and shows the player again. If the player goes offline, the loop
	 * ends without a final show.
	 */
	public static void inviRem(final Player player, final LivingEntity target){
		Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(),new Runnable() {
			@Override
			public void run() {
				if (player.isOnline() == true){
					if (Variables.isInvisible.contains(player.getName())){
						if (Variables.playerMana.get(player.getName()) < 19){
							player.sendMessage(ChatColor.GOLD + "Warning: Low on mana. Will become visible soon...");
						}
						if (Variables.playerMana.get(player.getName()) > 8){
							// The hide is repeated on every run, so players who came online after
							// the last run are also hidden.
							for (Player toHide : Bukkit.getOnlinePlayers()){
								toHide.hidePlayer(player);
							}
							if (!player.hasPermission("pony.bypasscost")){
								Variables.playerMana.put(player.getName(), Variables.playerMana.get(player.getName()) - 4);
							}
							inviRem(player,target);
						}else{
							for (Player toHide : Bukkit.getOnlinePlayers()){
								toHide.showPlayer(player);
							}
							player.sendMessage(ChatColor.RED + "Not enough mana to maintain invisibility...");
						}
					}else{
						for (Player toHide : Bukkit.getOnlinePlayers()){
							toHide.showPlayer(player);
						}
						player.sendMessage(ChatColor.GOLD + "You are now visible!");
					}
					
				}
				
			}
		}, 20L);
	}
	/**
	 * Shows mana on the food bar for 30 ticks, then restores the real food level. The division is
	 * integer, so it rounds down before Math.round sees it; 47 mana shows as 9.
	 */
	public static void flashMana(final Player player){
		// The guard stops a second call within the window from saving the mana value over the real
		// food level in oldFood.
		if (!Variables.oldFood.containsKey(player.getName())){
			Variables.oldFood.put(player.getName(), player.getFoodLevel());
			int newFood = Math.round(Variables.playerMana.get(player.getName())/5);
			player.setFoodLevel(newFood);
			// An existing hunger effect is left in place rather than replaced by this short one.
			if (!player.hasPotionEffect(PotionEffectType.HUNGER)){
				player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,30,0));
			}
			Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable(){
				public void run(){
					if (Variables.oldFood.containsKey(player.getName())){
						player.setFoodLevel(Variables.oldFood.get(player.getName()));
						Variables.oldFood.remove(player.getName());
					}
				}
			},30L);
		}
	}
	
	/**
	 * Every rTime seconds, rounded to ticks (1.5 gives 30), adds 3 mana up to a cap of 100. At 97
	 * it gives exactly 100. At 98 or 99 it sets 100, and at 100 or above it is left unchanged. The
	 * loop ends the first time the player is found offline.
	 */
	public static void manaMethod(final Player player, final double rTime){
		PonyPack.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(),new Runnable(){
			@Override
			public void run() {
				if (player.isOnline() == true){
					if (Variables.playerMana.get(player.getName()) < 100){
						if (Variables.playerMana.get(player.getName()) < 98){
							Variables.playerMana.put(player.getName(), Variables.playerMana.get(player.getName()) + 3);
						}else{
							Variables.playerMana.put(player.getName(), 100);
						}
					}
					manaMethod(player,rTime);
				}
			}		
		}, Math.round(rTime*20));	
	}
	
	/**
	 * Walks the blocks along the eye direction, starting from the feet location and going up to
	 * range blocks. For each block it tests every entity within range on each axis, and matches
	 * when the block lies in the 5x5x5 cube around the entity's block. It returns the entity near
	 * the earliest block on the ray, or null. The cost grows with blocks times entities times 125.
	 */
	public static Entity getTarget(Player player, int range){
		BlockIterator iterator = new BlockIterator(player.getWorld(), player.getLocation().toVector(), player.getEyeLocation().getDirection(), 0, range);
		Block item;
		while (iterator.hasNext()){
			item = iterator.next();
			for (Entity entity : player.getNearbyEntities(range,range,range)){
				// acc is the tolerance in blocks on each axis; 2 gives offsets from -2 to 2.
				int acc = 2;
				for (int x = -acc; x<=acc;x++){
					for (int z = -acc; z<=acc;z++){
						for (int y = -acc; y<=acc;y++){
							if (entity.getLocation().getBlock().getRelative(x,y,z).equals(item)){
								return entity;
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Charges 5 mana per second while the name is in cloudWalking, unless bypassed. The loop ends
	 * when the name is removed elsewhere, or here when mana drops below 5. It does not check
	 * whether the player is online.
	 */
	public static void cloudWalkMethod(final Player player){
		PonyPack.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable(){
			@Override
			public void run(){
				if (Variables.cloudWalking.contains(player.getName())){
					if (Variables.playerMana.get(player.getName()) >= 5){
						if (!player.hasPermission("pony.bypasscost")){
							Variables.playerMana.put(player.getName(), Variables.playerMana.get(player.getName()) - 5);
							}
						cloudWalkMethod(player);
					}else{
						Variables.cloudWalking.remove(player.getName());
						player.sendMessage(ChatColor.RED + "Out of mana, cloudwalking stopped.");
					}
				}
			}
		}, 20L);
	}

	/**
	 * Runs every rTime seconds. A player outside the five flying classes loses flight, and the
	 * loop ends. Creative players keep flight, and clipped players are denied it; both keep
	 * looping. Otherwise, flight is granted while food is above 4, and while the player is
	 * actually flying, one food point is drained every 15 to 20 runs.
	 */
	public static void flyMethod(final Player player, final double rTime){
		PonyPack.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(),new Runnable(){
			@Override
			public void run() {
				if ((!Variables.alicorn.contains(player.getName())) && (!Variables.pegasus.contains(player.getName())) && (!Variables.changeling.contains(player.getName())) && (!Variables.griffon.contains(player.getName())) && (!Variables.dragon.contains(player.getName()))){
					if (player.getAllowFlight()){
						if (Variables.isFlying.contains(player.getName())){
							Variables.isFlying.remove(player.getName());
						}
						if (Variables.flyMethoded.contains(player.getName())){
							Variables.flyMethoded.remove(player.getName());
						}
						player.setAllowFlight(false);
					}
					// Returning here skips every reschedule below, so this is the only path that
					// ends the loop for an online player.
					return;
				}
				// isFlying is cleared in creative mode. When the player leaves creative, the grant
				// branch below therefore runs fresh.
				if (player.getGameMode() == GameMode.CREATIVE){
					Variables.isFlying.remove(player.getName());
					if (player.isOnline()){
						flyMethod(player,rTime);
					}
					if (player.getAllowFlight() != true){
						player.setAllowFlight(true);
					}
				}else if (Variables.clippedWings.contains(player.getName())){
					if (Variables.isFlying.contains(player.getName())){
						Variables.isFlying.remove(player.getName());
					}
					if (player.getAllowFlight() == true){
						player.setAllowFlight(false);
						player.sendMessage("Your wings are clipped!");
					}
					if (player.isOnline()){
						flyMethod(player,rTime);
					}
				}else{
					if (!Variables.flyMethoded.contains(player.getName())){
						Variables.flyMethoded.add(player.getName());
					}
						// Players with pony.nodrain skip all food checks and drain, and simply
						// keep flight allowed.
						if (!player.hasPermission("pony.nodrain")){
							if (!Variables.isFlying.contains(player.getName())){
								// Flight that is still allowed in survival or adventure without an
								// isFlying entry, for example just after leaving creative, is
								// revoked first. The next run can then grant it if food is above
								// 4.
								if (player.getAllowFlight() == true && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)){
									player.setAllowFlight(false);
									if (Variables.flightTick.containsKey(player.getName())){
										Variables.flightTick.remove(player.getName());
									}
								}else{		
									if (player.getFoodLevel() > 4){
										player.setAllowFlight(true);
										Variables.isFlying.add(player.getName());
										player.sendMessage(ChatColor.GREEN + "You can fly now!");
									}
								}
							}else{
								// Food below 5 ends flight, matching the above-4 threshold used
								// when granting it.
								if (player.getFoodLevel() < 5){
									player.setAllowFlight(false);
									Variables.isFlying.remove(player.getName());
									player.sendMessage(ChatColor.RED + "You can't fly anymore! D:");
									if (Variables.flightTick.containsKey(player.getName())){
										Variables.flightTick.remove(player.getName());
									}
								}else{
									// The counter only moves while the player is airborne, so
									// standing with flight allowed costs nothing.
									if (player.isFlying()){
										if (Variables.flightTick.containsKey(player.getName())){
											Random r = new Random();
											if (Variables.flightTick.get(player.getName()) == 1){
												Variables.flightTick.put(player.getName(), 2);
											}else if(Variables.flightTick.get(player.getName()) == 2){
												Variables.flightTick.put(player.getName(), 3);
											}else if(Variables.flightTick.get(player.getName()) == 3){
												Variables.flightTick.put(player.getName(), 4);
											}else if(Variables.flightTick.get(player.getName()) == 4){
												Variables.flightTick.put(player.getName(), 5);
											}else if(Variables.flightTick.get(player.getName()) == 5){
												Variables.flightTick.put(player.getName(), 6);
											}else if(Variables.flightTick.get(player.getName()) == 6){
												Variables.flightTick.put(player.getName(), 7);
											}else if(Variables.flightTick.get(player.getName()) == 7){
												Variables.flightTick.put(player.getName(), 8);
											}else if(Variables.flightTick.get(player.getName()) == 8){
												Variables.flightTick.put(player.getName(), 9);
											}else if(Variables.flightTick.get(player.getName()) == 9){
												Variables.flightTick.put(player.getName(), 10);
											}else if(Variables.flightTick.get(player.getName()) == 10){
												Variables.flightTick.put(player.getName(), 11);
											}else if(Variables.flightTick.get(player.getName()) == 11){
												Variables.flightTick.put(player.getName(), 12);
											}else if(Variables.flightTick.get(player.getName()) == 12){
												Variables.flightTick.put(player.getName(), 13);
											}else if(Variables.flightTick.get(player.getName()) == 13){
												Variables.flightTick.put(player.getName(), 14);
											}else if(Variables.flightTick.get(player.getName()) == 14){
												Variables.flightTick.put(player.getName(), 15);
											}else if(Variables.flightTick.get(player.getName()) == 15){
												// From 15 to 19, each run has a 1 in 5 chance to
												// drain one food point and restart the count at 1.
												// At 20, the drain is certain. With rTime 1, a flyer
												// therefore loses one point every 15 to 20 seconds
												// of flight.
												if (r.nextInt(5) == 0){
													player.setFoodLevel(player.getFoodLevel()-1);
													Variables.flightTick.put(player.getName(), 1);
												}else{
													Variables.flightTick.put(player.getName(), 16);
												}
											}else if(Variables.flightTick.get(player.getName()) == 16){
												if (r.nextInt(5) == 0){
													player.setFoodLevel(player.getFoodLevel()-1);
													Variables.flightTick.put(player.getName(), 1);
												}else{
													Variables.flightTick.put(player.getName(), 17);
												}
											}else if(Variables.flightTick.get(player.getName()) == 17){
												if (r.nextInt(5) == 0){
													player.setFoodLevel(player.getFoodLevel()-1);
													Variables.flightTick.put(player.getName(), 1);
												}else{
													Variables.flightTick.put(player.getName(), 18);
												}
											}else if(Variables.flightTick.get(player.getName()) == 18){
												if (r.nextInt(5) == 0){
													player.setFoodLevel(player.getFoodLevel()-1);
													Variables.flightTick.put(player.getName(), 1);
												}else{
													Variables.flightTick.put(player.getName(), 19);
												}
											}else if(Variables.flightTick.get(player.getName()) == 19){
												if (r.nextInt(5) == 0){
													player.setFoodLevel(player.getFoodLevel()-1);
													Variables.flightTick.put(player.getName(), 1);
												}else{
													Variables.flightTick.put(player.getName(), 20);
												}
											}else if(Variables.flightTick.get(player.getName()) == 20){
												player.setFoodLevel(player.getFoodLevel()-1);
												Variables.flightTick.put(player.getName(), 1);
											}
										}else{
											// The first airborne run starts the counter at 1
											// instead of advancing it.
											Variables.flightTick.put(player.getName(), 1);

										}

									}
								}
							}
						}else{
							if (player.getAllowFlight() != true){
								player.setAllowFlight(true);
							}
						}
						
						
						// An offline player's flight flags are cleared so that a later session
						// starts without stale counters.
						if (player.isOnline()){
							flyMethod(player,rTime);
						}else{
							if (Variables.flightTick.containsKey(player.getName())){
								Variables.flightTick.remove(player.getName());
							}
							if (Variables.isFlying.contains(player.getName())){
								Variables.isFlying.remove(player.getName());
							}
							if (Variables.flyMethoded.contains(player.getName())){
								Variables.flyMethoded.remove(player.getName());
							}
						}
			}
					
			}		
		}, Math.round(rTime*20));					
	}

		/**
		 * Players with an oldClass entry are first taken out of the first class set that holds
		 * them and put back into the set for their oldClass code (1 alicorn to 8 dragon; other
		 * codes add them nowhere). The class lists are then written to dConfig. Afterwards, those
		 * players are moved into the set for their newClass code. The saved file thus records the
		 * old class while the live sets keep the new one. Every oldClass key needs a newClass
		 * entry, since the switch unboxes it.
		 */
		public static void saveClassesConf(){
		for (Player player : Bukkit.getOnlinePlayers()){
			if (Variables.oldClass.containsKey(player.getName())){
				// Because of the else-if chain, only the first matching set loses the name.
				if (Variables.alicorn.contains(player.getName())){
					Variables.alicorn.remove(player.getName());
				} else if (Variables.pegasus.contains(player.getName())){
					Variables.pegasus.remove(player.getName());
				} else if (Variables.unicorn.contains(player.getName())){
					Variables.unicorn.remove(player.getName());
				} else if (Variables.earth.contains(player.getName())){
					Variables.earth.remove(player.getName());
				} else if (Variables.changeling.contains(player.getName())){
					Variables.changeling.remove(player.getName());
				} else if (Variables.zebra.contains(player.getName())){
					Variables.zebra.remove(player.getName());
				} else if (Variables.griffon.contains(player.getName())){
					Variables.griffon.remove(player.getName());
				} else if (Variables.dragon.contains(player.getName())){
					Variables.dragon.remove(player.getName());
				}
				switch (Variables.oldClass.get(player.getName())){
				case 1: Variables.alicorn.add(player.getName());
				break;
				case 2: Variables.pegasus.add(player.getName());
				break;
				case 3: Variables.unicorn.add(player.getName());
				break;
				case 4: Variables.earth.add(player.getName());
				break;
				case 5: Variables.changeling.add(player.getName());
				break;
				case 6: Variables.zebra.add(player.getName());
				break;
				case 7: Variables.griffon.add(player.getName());
				break;
				case 8: Variables.dragon.add(player.getName());
				break;
				}
			}
		}
			// Each set is copied into a new ArrayList, so the config holds a snapshot list rather
			// than the live set.
			PonyPack.dConfig.getConfig().set("Players.Alicorn",new ArrayList<String>(Variables.alicorn));
			PonyPack.dConfig.getConfig().set("Players.Pegasus",new ArrayList<String>(Variables.pegasus));
			PonyPack.dConfig.getConfig().set("Players.Unicorn",new ArrayList<String>(Variables.unicorn));
			PonyPack.dConfig.getConfig().set("Players.Earth",new ArrayList<String>(Variables.earth));
			// Optional classes are written only when enabled in the main config; otherwise their
			// existing keys in dConfig are left as they were.
			if (PonyPack.getInstance().getConfig().getBoolean("Options.Changeling-Enabled") == true){
				PonyPack.dConfig.getConfig().set("Players.Changeling",new ArrayList<String>(Variables.changeling));
			}
			if (PonyPack.getInstance().getConfig().getBoolean("Options.Zebra-Enabled") == true){
				PonyPack.dConfig.getConfig().set("Players.Zebra",new ArrayList<String>(Variables.zebra));	
			}
			if (PonyPack.getInstance().getConfig().getBoolean("Options.Griffon-Enabled") == true){
				PonyPack.dConfig.getConfig().set("Players.Griffon",new ArrayList<String>(Variables.griffon));	
			}
			if (PonyPack.getInstance().getConfig().getBoolean("Options.Dragon-Enabled") == true){
				PonyPack.dConfig.getConfig().set("Players.Dragon",new ArrayList<String>(Variables.dragon));	
			}
			
				// This second pass undoes the first pass for the same players, so the live sets
				// end up holding newClass.
				for (Player player : Bukkit.getOnlinePlayers()){
					if (Variables.oldClass.containsKey(player.getName())){
						// The player's current class is cleared through
						// SignClassMethods.removeFromClass before the switch adds them to their
						// newClass set.
						SignClassMethods.removeFromClass(player);
						switch (Variables.newClass.get(player.getName())){
						case 1: Variables.alicorn.add(player.getName());
						break;
						case 2: Variables.pegasus.add(player.getName());
						break;
						case 3: Variables.unicorn.add(player.getName());
						break;
						case 4: Variables.earth.add(player.getName());
						break;
						case 5: Variables.changeling.add(player.getName());
						break;
						case 6: Variables.zebra.add(player.getName());
						break;
						case 7: Variables.griffon.add(player.getName());
						break;
						case 8: Variables.dragon.add(player.getName());
						break;
						}
					}
				}
	}
}
