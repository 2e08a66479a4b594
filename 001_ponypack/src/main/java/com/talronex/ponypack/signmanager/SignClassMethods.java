/*
 * Helpers for class signs: one teleports a player to the spawn for their class, and the other
 * removes their name from all eight class lists. Class membership is read from the shared name
 * lists in the ponyclass Variables, and spawn points come from the Spawns section of the data
 * config. Callers use removeFromClass before adding a player to a new class.
 */
package com.talronex.ponypack.signmanager;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.ponyclass.Variables;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SignClassMethods {
	
	public static void trySpawn(final Player player, final Boolean defaultSpawn) {
		if (PonyPack.getInstance().getConfig().getBoolean("Options.Spawn-Enabled") == true) {
			// The teleport is scheduled as a sync task with no delay, so it runs on the main
			// server thread on a later tick rather than inside the caller.
			Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {
				@Override
				public void run() {
					String pClassName = null;
					FileConfiguration config = PonyPack.dConfig.getConfig();
					// The class is the first list, in this fixed order, that holds the name; a
					// player in no list gets no teleport and no message.
					if (Variables.alicorn.contains(player.getName())) {
						pClassName = "Alicorn";
					} else if (Variables.pegasus.contains(player.getName())) {
						pClassName = "Pegasus";
					} else if (Variables.unicorn.contains(player.getName())) {
						pClassName = "Unicorn";
					} else if (Variables.earth.contains(player.getName())) {
						pClassName = "Earth";
					} else if (Variables.changeling.contains(player.getName())) {
						pClassName = "Changeling";
					} else if (Variables.zebra.contains(player.getName())) {
						pClassName = "Zebra";
					} else if (Variables.griffon.contains(player.getName())) {
						pClassName = "Griffon";
					} else if (Variables.dragon.contains(player.getName())) {
						pClassName = "Dragon";
					}
					if (pClassName != null) {
						// A class spawn is used only when one is stored and defaultSpawn is false;
						// otherwise Spawns.Default is tried, and with neither the player is told
						// the spawn failed.
						if (config.contains("Spawns." + pClassName) && defaultSpawn == false) {
							// Yaw and pitch are stored as doubles and narrowed to floats for
							// Location; the coordinates and world name come from the same section.
							Double yaw = config.getDouble("Spawns." + pClassName + ".Yaw");
							Float yawValue = yaw.floatValue();
							Double pitch = config.getDouble("Spawns." + pClassName + ".Pitch");
							Float pitchValue = pitch.floatValue();
							Location loc = new Location(Bukkit.getWorld(config.getString("Spawns." + pClassName + ".World")),
									config.getDouble("Spawns." + pClassName + ".X"),
									config.getDouble("Spawns." + pClassName + ".Y"),
									config.getDouble("Spawns." + pClassName + ".Z"),
									yawValue, pitchValue);
							player.teleport(loc);
						} else if (config.contains("Spawns.Default")) {
							Double yaw = config.getDouble("Spawns.Default.Yaw");
							Float yawValue = yaw.floatValue();
							Double pitch = config.getDouble("Spawns.Default.Pitch");
							Float pitchValue = pitch.floatValue();
							Location loc = new Location(Bukkit.getWorld(config.getString("Spawns.Default.World")),
									config.getDouble("Spawns.Default.X"),
									config.getDouble("Spawns.Default.Y"),
									config.getDouble("Spawns.Default.Z"),
									yawValue, pitchValue);
							player.teleport(loc);
						} else {
							player.sendMessage(ChatColor.RED + "The Pony Pack was unable to spawn you.");
						}
					}
				}
			});
		}
	}

	public static void removeFromClass(Player player) {
		// Each list is checked and cleared in turn, so the name leaves every class list that held
		// it and no earlier class remains.
		if (Variables.alicorn.contains(player.getName())) {
			Variables.alicorn.remove(player.getName());
		}
		if (Variables.pegasus.contains(player.getName())) {
			Variables.pegasus.remove(player.getName());
		}
		if (Variables.unicorn.contains(player.getName())) {
			Variables.unicorn.remove(player.getName());
		}
		if (Variables.earth.contains(player.getName())) {
			Variables.earth.remove(player.getName());
		}
		if (Variables.changeling.contains(player.getName())) {
			Variables.changeling.remove(player.getName());
		}
		if (Variables.zebra.contains(player.getName())) {
			Variables.zebra.remove(player.getName());
		}
		if (Variables.griffon.contains(player.getName())) {
			Variables.griffon.remove(player.getName());
		}
		if (Variables.dragon.contains(player.getName())) {
			Variables.dragon.remove(player.getName());
		}
	}

}
