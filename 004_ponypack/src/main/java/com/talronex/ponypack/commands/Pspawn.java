/*
 * Handles the /pspawn command by teleporting an in-game player to a spawn point read from
 * PonyPack.dConfig, chosen by the player's stored class number. The main config flag
 * Command-Options.Per-World-Spawn picks between spawns keyed under the current world's name and
 * global spawns stored directly under Spawns. In both modes a class-specific spawn is tried first,
 * then a Default spawn. If neither exists, a red notice is sent only when
 * Spawn-Options.Usable-Pspawn-Messages is true. Arguments or a non-player sender get an error
 * message instead, and the method always returns true.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.PonyPack;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds only a static handler, and no state is kept between calls.
 */
public class Pspawn {

    /**
     * The result is always true, and every outcome reaches the sender either as a chat message or
     * as a teleport.
     */
    public static boolean command(CommandSender sender, Command cmd,
            String label, String[] args) {

	if (sender instanceof Player) {

	    // A null array is treated the same as an empty one, so both count as calling the command
	    // with no arguments.
	    if (args == null || args.length == 0) {
		if (PonyPack.getInstance().getConfig()
			.getBoolean("Command-Options.Per-World-Spawn")) {
		    // Stays null if the player has no stored class or the stored number is outside 0 to 7,
		    // because the switch has no default case.
		    String pClass = null;
		    if (PonyPack.dConfig.getConfig().contains(
			    "Players." + sender.getName() + ".Class")) {
			// Maps the stored class number to the name used as a key segment; for example, 2 gives
			// Pegasus, so the lookup below reads Spawns.<world>.Pegasus.
			switch (PonyPack.dConfig.getConfig().getInt(
				"Players." + sender.getName() + ".Class")) {
			case 0:
			    pClass = "Alicorn";
			    break;
			case 1:
			    pClass = "Unicorn";
			    break;
			case 2:
			    pClass = "Pegasus";
			    break;
			case 3:
			    pClass = "Earth";
			    break;
			case 4:
			    pClass = "Griffon";
			    break;
			case 5:
			    pClass = "Zebra";
			    break;
			case 6:
			    pClass = "Changeling";
			    break;
			case 7:
			    pClass = "Dragon";
			    break;
			}
		    }
		    // Keys are built from the world of the player's current location, so a player standing
		    // in world "world" only uses spawns stored under Spawns.world.
		    if (PonyPack.dConfig.getConfig().contains(
			    "Spawns."
				    + ((Player) sender).getLocation().getWorld()
					    .getName() + "." + pClass)) {
			// Yaw and pitch are read with getDouble and then narrowed to float, because the
			// Location constructor takes them as floats.
			Double yaw = PonyPack.dConfig.getConfig().getDouble(
				"Spawns."
					+ ((Player) sender).getLocation()
						.getWorld().getName() + "."
					+ pClass + ".Yaw");
			Float yawValue = yaw.floatValue();
			Double pitch = PonyPack.dConfig.getConfig().getDouble(
				"Spawns."
					+ ((Player) sender).getLocation()
						.getWorld().getName() + "."
					+ pClass + ".Pitch");
			Float pitchValue = pitch.floatValue();
			((Player) sender).teleport(new Location(((Player) sender)
				.getWorld(), PonyPack.dConfig.getConfig()
				.getDouble(
					"Spawns."
						+ ((Player) sender).getLocation()
							.getWorld().getName() + "."
						+ pClass + ".X"), PonyPack.dConfig
				.getConfig().getDouble(
					"Spawns."
						+ ((Player) sender).getLocation()
							.getWorld().getName() + "."
						+ pClass + ".Y"), PonyPack.dConfig
				.getConfig().getDouble(
					"Spawns."
						+ ((Player) sender).getLocation()
							.getWorld().getName() + "."
						+ pClass + ".Z"), yawValue, pitchValue));
		    } else {
			// This is the fallback when the class spawn is missing: the world's Default entry,
			// read with the same X, Y, Z, Yaw and Pitch sub-keys.
			if (PonyPack.dConfig.getConfig().contains(
				"Spawns."
					+ ((Player) sender).getLocation()
						.getWorld().getName() + ".Default")) {
			    Double yaw = PonyPack.dConfig.getConfig().getDouble(
				    "Spawns."
					    + ((Player) sender).getLocation()
						    .getWorld().getName()
					    + ".Default.Yaw");
			    Float yawValue = yaw.floatValue();
			    Double pitch = PonyPack.dConfig.getConfig()
				    .getDouble(
					    "Spawns."
						    + ((Player) sender)
							    .getLocation()
							    .getWorld().getName()
						    + ".Default.Pitch");
			    Float pitchValue = pitch.floatValue();
			    ((Player) sender).teleport(new Location(
				    ((Player) sender).getWorld(),
				    PonyPack.dConfig
					    .getConfig()
					    .getDouble(
						    "Spawns."
							    + ((Player) sender)
								    .getLocation()
								    .getWorld()
								    .getName()
							    + ".Default.X"),
				    PonyPack.dConfig
					    .getConfig()
					    .getDouble(
						    "Spawns."
							    + ((Player) sender)
								    .getLocation()
								    .getWorld()
								    .getName()
							    + ".Default.Y"),
				    PonyPack.dConfig
					    .getConfig()
					    .getDouble(
						    "Spawns."
							    + ((Player) sender)
								    .getLocation()
								    .getWorld()
								    .getName()
							    + ".Default.Z"),
				    yawValue, pitchValue));
			} else {
			    // Without either spawn nothing visible happens unless this option is enabled.
			    if (PonyPack
				    .getInstance()
				    .getConfig()
				    .getBoolean(
					    "Spawn-Options.Usable-Pspawn-Messages")) {
				sender.sendMessage(ChatColor.RED
					+ "No usable pony spawns set.");
			    }
			}
		    }
		} else {
		    // In global mode the class mapping is the same, but spawns are keyed directly under
		    // Spawns with no world name.
		    String pClass = null;
		    if (PonyPack.dConfig.getConfig().contains(
			    "Players." + sender.getName() + ".Class")) {
			switch (PonyPack.dConfig.getConfig().getInt(
				"Players." + sender.getName() + ".Class")) {
			case 0:
			    pClass = "Alicorn";
			    break;
			case 1:
			    pClass = "Unicorn";
			    break;
			case 2:
			    pClass = "Pegasus";
			    break;
			case 3:
			    pClass = "Earth";
			    break;
			case 4:
			    pClass = "Griffon";
			    break;
			case 5:
			    pClass = "Zebra";
			    break;
			case 6:
			    pClass = "Changeling";
			    break;
			case 7:
			    pClass = "Dragon";
			    break;
			}
		    }
		    // The class key is checked again, so a player with no class short-circuits straight to
		    // the Spawns.Default check instead of looking up a class entry.
		    if (PonyPack.dConfig.getConfig().contains(
			    "Players." + sender.getName() + ".Class")
			    && PonyPack.dConfig.getConfig().contains(
				    "Spawns." + pClass)) {
			// The target Location uses the player's current world with the stored coordinates, so
			// one global spawn applies in whichever world the player is in.
			Double yaw = PonyPack.dConfig.getConfig().getDouble(
				"Spawns." + pClass + ".Yaw");
			Float yawValue = yaw.floatValue();
			Double pitch = PonyPack.dConfig.getConfig().getDouble(
				"Spawns." + pClass + ".Pitch");
			Float pitchValue = pitch.floatValue();
			((Player) sender).teleport(new Location(((Player) sender)
				.getWorld(), PonyPack.dConfig.getConfig()
				.getDouble("Spawns." + pClass + ".X"), PonyPack.dConfig
				.getConfig().getDouble("Spawns." + pClass + ".Y"),
				PonyPack.dConfig.getConfig().getDouble(
					"Spawns." + pClass + ".Z"), yawValue,
				pitchValue));
		    } else if (PonyPack.dConfig.getConfig().contains(
			    "Spawns.Default")) {
			Double yaw = PonyPack.dConfig.getConfig().getDouble(
				"Spawns.Default.Yaw");
			Float yawValue = yaw.floatValue();
			Double pitch = PonyPack.dConfig.getConfig().getDouble(
				"Spawns.Default.Pitch");
			Float pitchValue = pitch.floatValue();
			((Player) sender).teleport(new Location(((Player) sender)
				.getWorld(), PonyPack.dConfig.getConfig()
				.getDouble("Spawns.Default.X"), PonyPack.dConfig
				.getConfig().getDouble("Spawns.Default.Y"),
				PonyPack.dConfig.getConfig().getDouble(
					"Spawns.Default.Z"), yawValue, pitchValue));
		    } else {
			if (PonyPack.getInstance().getConfig()
				.getBoolean("Spawn-Options.Usable-Pspawn-Messages")) {
			    sender.sendMessage(ChatColor.RED
				    + "No usable pony spawns set.");
			}
		    }
		}
	    } else {
		// Any non-empty argument array is rejected before any config is read.
		sender.sendMessage(ChatColor.RED
			+ "This command has no arguments! Just say /pspawn");
	    }
	} else {
	    sender.sendMessage(ChatColor.RED
		    + "Only in-game players can use this command.");
	}
	return true;
    }
}
