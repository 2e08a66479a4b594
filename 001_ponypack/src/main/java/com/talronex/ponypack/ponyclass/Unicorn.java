/*
 * Runs a stick-driven spell system for players in Variables.unicorn or Variables.alicorn. Joining
 * seeds a selected spell and a mana pool only when missing, resets the message-colour flag and
 * calls Methods.manaMethod. Left-clicking with a stick advances the selection through codes 1 to
 * 7, skipping spells switched off in the plugin config. Right-clicking casts the selected spell,
 * but only when the player is not in Variables.cooling; it checks and usually deducts
 * Variables.playerMana. All state lives in Variables maps keyed by player name, so a player's
 * selection and mana persist across rejoins.
 */
package com.talronex.ponypack.ponyclass;

import com.talronex.ponypack.PonyPack;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Unicorn implements Listener {
	@EventHandler
	public void uniLogin(PlayerJoinEvent evt) {
		if (Variables.unicorn.contains(evt.getPlayer().getName()) || Variables.alicorn.contains(evt.getPlayer().getName())) {
			if (!Variables.playerSelectedSpell.containsKey(evt.getPlayer().getName())) {
				Variables.playerSelectedSpell.put(evt.getPlayer().getName(), 1);
				evt.getPlayer().sendMessage(ChatColor.GREEN + "You're a unicorn! Your selected spell is now fire.");
			}
			// Mana is seeded to 100 only when absent, so a rejoining player keeps the amount left
			// from earlier casts.
			if (!Variables.playerMana.containsKey(evt.getPlayer().getName())) {
				Variables.playerMana.put(evt.getPlayer().getName(), 100);
			}
			// Resetting to false on each join means the first left click flips it to true and
			// prints in DARK_AQUA.
			Variables.pSpellTextColor.put(evt.getPlayer().getName(), false);
			Methods.manaMethod(evt.getPlayer(), 3.0D);
		}
	}
	
	/**
	 * Both branches read playerSelectedSpell with get, so the entry is created first. Otherwise
	 * get would return null and unboxing it in the switch would throw. Nothing happens unless a
	 * stick is held.
	 */
	@EventHandler
	public void changeSpell(PlayerInteractEvent evt) {
		if (Variables.unicorn.contains(evt.getPlayer().getName()) || Variables.alicorn.contains(evt.getPlayer().getName())) {
			if (!Variables.playerSelectedSpell.containsKey(evt.getPlayer().getName())) {
				Variables.playerSelectedSpell.put(evt.getPlayer().getName(), 1);
			}
			if (evt.getPlayer().getItemInHand().getType() == Material.STICK) {
				/*
				 * 1 = fire
				 * 2 = throw
				 * 3 = invisibility
				 * 4 = blink
				 * 5 = cloudwalking
				 * 6 = heal other
				 * 7 = heal self
				 */
				if (evt.getAction() == Action.LEFT_CLICK_AIR || evt.getAction() == Action.LEFT_CLICK_BLOCK) {
					// A missing flag is seeded true so the toggle on the next line yields false
					// and the message prints in AQUA.
					if (!Variables.pSpellTextColor.containsKey(evt.getPlayer().getName())) {
						Variables.pSpellTextColor.put(evt.getPlayer().getName(), true);
					}
					Variables.pSpellTextColor.put(evt.getPlayer().getName(), !Variables.pSpellTextColor.get(evt.getPlayer().getName()));
					// The selection advances before the skip loop, so the loop starts checking
					// from the next spell, not the current one.
					Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
					
					// Selectable Spell Options
					for (int skip = 0; skip < 7; skip++) {
						if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 1) {
							if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Fire")) {
								Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
							}
						} else if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 2) {
							if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Throw")) {
								Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
							}
						} else if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 3) {
							if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Invisibility")) {
								Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
							}
						} else if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 4) {
							if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Blink")) {
								Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
							}
						} else if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 5) {
							if (!PonyPack.aConfig.getConfig().getBoolean("Spells.CloudWalk")) {
								Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
							}
						} else if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 6) {
							if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Heal-Other")) {
								Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
							}
						} else if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 7) {
							if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Heal-Self")) {
								Variables.playerSelectedSpell.put(evt.getPlayer().getName(), (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) + 1));
							}
						}
						// The wrap sits inside the loop, so after the increment at 145 or a skip
						// from 7 the next pass checks Fire again.
						if (Variables.playerSelectedSpell.get(evt.getPlayer().getName()) == 8) {
							Variables.playerSelectedSpell.put(evt.getPlayer().getName(), 1);
						}
					}
					
					// Each case prints the same text in DARK_AQUA or AQUA depending on the flag
					// toggled above, so consecutive selection messages alternate colour.
					switch (Variables.playerSelectedSpell.get(evt.getPlayer().getName())) {
					case 1:
						if (Variables.pSpellTextColor.get(evt.getPlayer().getName())) {
							evt.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Fire.(cost: 25 mana), set something moving on fire!");
						} else {
							evt.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Fire.(cost: 25 mana), set something moving on fire!");
						}
						break;
					case 2:
						if (Variables.pSpellTextColor.get(evt.getPlayer().getName())) {
							evt.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Throw.(cost: 25 mana), toss something into the distance!");
						} else {
							evt.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Throw.(cost: 25 mana), toss something into the distance!");
						}
						break;
					case 3:
						if (Variables.pSpellTextColor.get(evt.getPlayer().getName())) {
							evt.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Invisibility.(cost: 4 mana per second), BE THE SHADOW!");
						} else {
							evt.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Invisibility.(cost: 4 mana per second), BE THE SHADOW!");
						}
						break;
					case 4:
						if (Variables.pSpellTextColor.get(evt.getPlayer().getName())) {
							evt.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Blink.(cost: 20 mana), teleport a short distance!");
						} else {
							evt.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Blink.(cost: 20 mana), teleport a short distance!");
						}
						break;
					case 5:
						if (Variables.pSpellTextColor.get(evt.getPlayer().getName())) {
							evt.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Cloudwalk.(cost: 5 mana per second), walk on the clouds!");
						} else {
							evt.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Cloudwalk.(cost: 5 mana per second), walk on the clouds!");
						}
						break;
					case 6:
						if (Variables.pSpellTextColor.get(evt.getPlayer().getName())) {
							evt.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You have selected the Heal Other spell. (cost: 5 mana per second), heal another player!");
						} else {
							evt.getPlayer().sendMessage(ChatColor.AQUA + "You have selected the Heal Other spell. (cost: 5 mana per second), heal another player!");
						}
						break;
					case 7:
						if (Variables.pSpellTextColor.get(evt.getPlayer().getName())) {
							evt.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You have selected the Heal Self spell. (cost: 5 mana per second), heal yourself!");
						} else {
							evt.getPlayer().sendMessage(ChatColor.AQUA + "You have selected the Heal Self spell. (cost: 5 mana per second), heal yourself!");
						}
						break;
					}
					Methods.flashMana(evt.getPlayer());
				} else if (evt.getAction() == Action.RIGHT_CLICK_AIR || evt.getAction() == Action.RIGHT_CLICK_BLOCK) {
					// The cooling gate covers every spell; any code outside 1 to 7 matches no case
					// and casts nothing.
					if (!Variables.cooling.contains(evt.getPlayer().getName())) {
						switch(Variables.playerSelectedSpell.get(evt.getPlayer().getName())) {
						case 1:
							// Requiring more than 24 means at least 25, the amount deducted, so
							// paying the cost cannot drive mana below zero.
							if (Variables.playerMana.get(evt.getPlayer().getName()) > 24) {
								// Fire hits a living entity within getTarget's range of 30 and
								// sets 40 fire ticks on it.
								if (Methods.getTarget(evt.getPlayer(), 30) instanceof LivingEntity) {
									Methods.getTarget(evt.getPlayer(), 30).setFireTicks(40);
									// Holders of pony.bypasscost skip both the mana deduction and
									// the cooldown.
									if (!evt.getPlayer().hasPermission("pony.bypasscost")) {
										Variables.playerMana.put(evt.getPlayer().getName(), (Variables.playerMana.get(evt.getPlayer().getName()) - 25));
										Methods.coolDown(evt.getPlayer(), 10);
									}
								} else {
									evt.getPlayer().sendMessage(ChatColor.RED + "Bad target or out of range.");
								}
							} else {
								evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana!");
							}
							break;
						case 2:
							if (Variables.playerMana.get(evt.getPlayer().getName()) > 24) {
								// instanceof Entity is false for null, so this rejects a missing
								// target within range 5.
								if (Methods.getTarget(evt.getPlayer(), 5) instanceof Entity) {
									if (Variables.playerMana.get(evt.getPlayer().getName()) > 24) {
										// The push points horizontally from the caster to the
										// target, is scaled to length 3 and is given an upward
										// component of 1. For a target offset (3, 1, 4): setY(0)
										// gives (3, 0, 4), normalize gives (0.6, 0, 0.8),
										// multiply(3) gives (1.8, 0, 2.4), and setY(1) gives (1.8,
										// 1, 2.4).
										Methods.getTarget(evt.getPlayer(), 5).setVelocity(Methods.getTarget(evt.getPlayer(), 5).getLocation().toVector().subtract(
												evt.getPlayer().getLocation().toVector()).setY(0).normalize().multiply(3).setY(1));
										if (!evt.getPlayer().hasPermission("pony.bypasscost")) {
											Variables.playerMana.put(evt.getPlayer().getName(), (Variables.playerMana.get(evt.getPlayer().getName()) - 25));
											Methods.coolDown(evt.getPlayer(), 20);
										}
									} else {
										evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana (" + Variables.playerMana.get(evt.getPlayer().getName()) + ").");
									}
								} else {
									evt.getPlayer().sendMessage(ChatColor.RED + "Bad target or out of range.");
								}
							} else {
								evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana (" + Variables.playerMana.get(evt.getPlayer().getName()) + ").");
							}
							break;
						case 3:
							// More than 3 means at least 4 mana. Casting toggles: the first cast
							// adds the name and calls Methods.inviRem, and the next cast only
							// removes the name.
							if (Variables.playerMana.get(evt.getPlayer().getName()) > 3) {
								if (!Variables.isInvisible.contains(evt.getPlayer().getName())) {
									Variables.isInvisible.add(evt.getPlayer().getName());
									Methods.inviRem(evt.getPlayer(), evt.getPlayer());
									evt.getPlayer().sendMessage(ChatColor.GOLD + "You are temporaily invisible.");
								} else {
									Variables.isInvisible.remove(evt.getPlayer().getName());
								}
							} else {
								evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana (" + Variables.playerMana.get(evt.getPlayer().getName()) + ")");
							}
							break;
						case 4:
							if (Variables.playerMana.get(evt.getPlayer().getName()) > 24) {
								// Blink uses the block sighted within 15. If that block is solid,
								// the player lands on the block above, and only an air destination
								// is accepted. Adding 0.5 to X and Z centres the player. For stone
								// at (10, 64, 5) with air above, the player lands at (10.5, 65,
								// 5.5). The current yaw and pitch are kept.
								Block block = evt.getPlayer().getTargetBlock(null, 15);
								Location loc = block.getLocation();
								if (block.getType() != Material.AIR) {
									block = block.getRelative(BlockFace.UP);
									loc = block.getLocation();
								}
								if (block.getType() == Material.AIR) {
									loc.setX(loc.getX() + 0.5);
									loc.setZ(loc.getZ() + 0.5);
									loc.setYaw(evt.getPlayer().getLocation().getYaw());
									loc.setPitch(evt.getPlayer().getLocation().getPitch());
									evt.getPlayer().teleport(loc);
									if (!evt.getPlayer().hasPermission("pony.bypasscost")) {
										Variables.playerMana.put(evt.getPlayer().getName(), (Variables.playerMana.get(evt.getPlayer().getName()) - 25));
										Methods.coolDown(evt.getPlayer(), 10);
									}
								} else {
									evt.getPlayer().sendMessage(ChatColor.RED + "Invalid location.");
								}
							} else {
								evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana (" + Variables.playerMana.get(evt.getPlayer().getName()) + ")");
							}
							break;
						case 5:
							// Cloudwalk is a toggle. Starting needs at least 5 mana and deducts 5
							// whether or not the player holds pony.bypasscost; stopping is free.
							if (Variables.cloudWalking.contains(evt.getPlayer().getName())) {
								Variables.cloudWalking.remove(evt.getPlayer().getName());
								evt.getPlayer().sendMessage(ChatColor.GREEN + "Cloudwalking stopped.");
							} else {
								if (Variables.playerMana.get(evt.getPlayer().getName()) >= 5) {
									Variables.playerMana.put(evt.getPlayer().getName(), (Variables.playerMana.get(evt.getPlayer().getName()) - 5));
									Variables.cloudWalking.add(evt.getPlayer().getName());
									
									Methods.cloudWalkMethod(evt.getPlayer());
									evt.getPlayer().sendMessage(ChatColor.AQUA + "CloudWalking has begun.");
								} else {
									evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana.");
								}
							}
							break;
						case 6:
							// Heal Other needs a living target within 5 and more than 4 mana.
							// Repeating the cast while the name is in isHealing stops instead of
							// starting. pSecHeal gets false and a null location here, unlike Heal
							// Self.
							if (Methods.getTarget(evt.getPlayer(), 5) instanceof LivingEntity) {
								if (Variables.playerMana.get(evt.getPlayer().getName()) > 4) {
									if (!Variables.isHealing.contains(evt.getPlayer().getName())) {
										Variables.isHealing.add(evt.getPlayer().getName());
										Methods.pSecHeal(evt.getPlayer(), (LivingEntity)Methods.getTarget(evt.getPlayer(), 5), false, null);
										evt.getPlayer().sendMessage(ChatColor.GOLD + "Healing has begun.");
										if (Methods.getTarget(evt.getPlayer(), 5) instanceof Player) {
											((Player)Methods.getTarget(evt.getPlayer(), 5)).sendMessage(ChatColor.GOLD + "You are being healed.");
										}
									} else {
										Variables.isHealing.remove(evt.getPlayer().getName());
									}
									Methods.flashMana(evt.getPlayer());
								} else {
									evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana (" + Variables.playerMana.get(evt.getPlayer().getName()) + ")");
								}
							} else {
								evt.getPlayer().sendMessage(ChatColor.RED + "Bad target or out of range.");
							}
							break;
						case 7:
							if (Variables.playerMana.get(evt.getPlayer().getName()) > 4) {
								// Heal Self toggles the same isHealing entry as Heal Other, so
								// only one heal per caster is tracked at a time. pSecHeal receives
								// the caster as both healer and target, with true and the caster's
								// current location.
								if (!Variables.isHealing.contains(evt.getPlayer().getName())) {
									Variables.isHealing.add(evt.getPlayer().getName());
									Methods.pSecHeal(evt.getPlayer(), evt.getPlayer(), true, evt.getPlayer().getLocation());
									evt.getPlayer().sendMessage(ChatColor.GOLD + "Healing has begun.");
								} else {
									Variables.isHealing.remove(evt.getPlayer().getName());
								}
								Methods.flashMana(evt.getPlayer());
							} else {
								evt.getPlayer().sendMessage(ChatColor.RED + "Not enough mana (" + Variables.playerMana.get(evt.getPlayer().getName()) + ")");
							}
							break;
						}
					} else {
						evt.getPlayer().sendMessage(ChatColor.RED + "You're cooling down!");
					}
					// flashMana runs after every stick right-click, including refused casts and
					// the cooling case.
					Methods.flashMana(evt.getPlayer());
				}
			}
		}
	}
}
