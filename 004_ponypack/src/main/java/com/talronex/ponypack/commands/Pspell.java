/*
 * Lets a player whose stored class number is 0 or 1 cast a named spell, list the enabled spells,
 * or get usage help. The spell name comes from the single argument, or from the caller-supplied
 * spell when args is null. The name "list" prints each spell whose Spells.* flag is true in
 * PonyPack.aConfig. Any other name is cast only while the player's name is absent from
 * Mana.cooling, by handing the Player to the matching spell class's static spell method.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.spells.Blink;
import com.talronex.ponypack.pclass.misc.abilities.spells.CloudWalk;
import com.talronex.ponypack.pclass.misc.abilities.spells.Fire;
import com.talronex.ponypack.pclass.misc.abilities.spells.HealOther;
import com.talronex.ponypack.pclass.misc.abilities.spells.HealSelf;
import com.talronex.ponypack.pclass.misc.abilities.spells.Invisibility;
import com.talronex.ponypack.pclass.misc.abilities.spells.Throw;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Pspell {

    /**
     * The spell parameter must be non-null whenever args is null, since it is then used directly;
     * when one argument is given, that argument replaces it.
     */
    public static boolean command(CommandSender sender, Command cmd,
            String label, String[] args, String spell) {

	if (sender instanceof Player) {

	    // Only class numbers 1 and 0 pass; a player with no Class entry is refused before getInt
	    // is reached.
	    if (PonyPack.dConfig.getConfig().contains(
		    "Players." + sender.getName() + ".Class")
		    && (PonyPack.dConfig.getConfig().getInt(
			    "Players." + sender.getName() + ".Class") == 1 || PonyPack.dConfig
			    .getConfig().getInt(
				    "Players." + sender.getName() + ".Class") == 0)) {
		// Without args the spell passed in by the caller is cast
		if (args == null || (args.length == 1
			&& !args[0].equalsIgnoreCase("help"))) {
		    if (args != null) {
			spell = args[0];
		    }

		    // Listing skips the cooldown check and matches case-insensitively, so "LIST" works
		    // too.
		    if (spell.equalsIgnoreCase("list")) {
			sender.sendMessage(ChatColor.GOLD + "List of spells:");
			if (PonyPack.aConfig.getConfig().getBoolean(
				"Spells.Fire")) {
			    sender.sendMessage(ChatColor.RED + "Fire");
			}
			if (PonyPack.aConfig.getConfig()
				.getBoolean("Spells.Blast")) {
			    sender.sendMessage(ChatColor.DARK_RED + "Fireball");
			}
			if (PonyPack.aConfig.getConfig()
				.getBoolean("Spells.Throw")) {
			    sender.sendMessage(ChatColor.BLUE + "Throw");
			}
			if (PonyPack.aConfig.getConfig().getBoolean(
				"Spells.Invisibility")) {
			    sender.sendMessage("Invisibility");
			}
			if (PonyPack.aConfig.getConfig().getBoolean(
				"Spells.Blink")) {
			    sender.sendMessage(ChatColor.AQUA + "Blink");
			}
			if (PonyPack.aConfig.getConfig().getBoolean(
				"Spells.CloudWalk")) {
			    sender.sendMessage(ChatColor.GRAY + "Cloudwalk");
			}
			if (PonyPack.aConfig.getConfig().getBoolean(
				"Spells.Heal-Other")) {
			    sender.sendMessage(ChatColor.GREEN + "HealOther");
			}
			if (PonyPack.aConfig.getConfig().getBoolean(
				"Spells.Heal-Self")) {
			    sender.sendMessage(ChatColor.GREEN + "HealSelf");
			}

		    } else {
			// The cooldown check runs before the name is matched, so a cooling player gets
			// "Cooling down!" even for an unknown spell name.
			if (!Mana.cooling.contains(sender.getName())) {
			    // Names are matched ignoring case; for example, "HealSelf" and "healself" both
			    // reach HealSelf.spell.
			    if (spell.equalsIgnoreCase("fire")) {
				Fire.spell((Player) sender);
			    } else if (spell.equalsIgnoreCase("throw")) {
				Throw.spell((Player) sender);
			    } else if (spell.equalsIgnoreCase("invisibility")) {
				Invisibility.spell((Player) sender);
			    } else if (spell.equalsIgnoreCase("blink")) {
				Blink.spell((Player) sender);
			    } else if (spell.equalsIgnoreCase("cloudwalk")) {
				CloudWalk.spell((Player) sender);
			    } else if (spell.equalsIgnoreCase("healother")) {
				HealOther.spell((Player) sender);
			    } else if (spell.equalsIgnoreCase("healself")) {
				HealSelf.spell((Player) sender);
			    } else {
				sender.sendMessage(ChatColor.RED
					+ "Invalid spell! Please use one of the valid spells you can obtain by saying /pspell list");
			    }
			} else {
			    sender.sendMessage(ChatColor.RED + "Cooling down!");
			}
		    }
		} else {
		    // Here args is non-null and is empty, a single "help", or two or more words; fewer
		    // than two words shows usage, otherwise the count is reported as wrong.
		    if (args.length < 2) {
			sender.sendMessage(ChatColor.GOLD
				+ "Please say /pspell (spell name) to cast a spell!");
			sender.sendMessage(ChatColor.GOLD
				+ "(You can say /pspell list for a list of spell names.)");
		    } else {
			sender.sendMessage(ChatColor.RED
				+ "Invalid number of arguments!");
		    }
		}
	    } else {
		sender.sendMessage(ChatColor.RED
			+ "You aren't the right class for this!");
	    }
	} else {
	    sender.sendMessage(ChatColor.RED
		    + "This command is only usable in-game!");
	}
	return true;
    }
}
