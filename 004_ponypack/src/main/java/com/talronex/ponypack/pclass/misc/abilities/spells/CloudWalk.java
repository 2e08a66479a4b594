/*
 * Toggles cloudwalking for the caster by adding or removing their name in Flight.cloudWalking.
 * Stopping is free, while starting needs at least 5 mana and takes 5. The name is added before
 * SpellMethods.cloudWalkMethod is called, so the set already lists the caster when that method
 * runs.
 */
package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.pclass.misc.abilities.Flight;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CloudWalk {
	/**
	 * Toggles cloudwalking for the sender; starting it costs 5 mana
	 * @param p - the player casting the command
	 */
	public static void spell(Player p) {
		if(Flight.cloudWalking.contains(p.getName())) {
			Flight.cloudWalking.remove(p.getName());
			p.sendMessage(ChatColor.GREEN + "Cloudwalking stopped.");
		}
		else {
			if(Mana.playerMana.get(p.getName()) >= 5) {
				Mana.playerMana.put(p.getName(), Mana.playerMana.get(p.getName()) - 5);
				Flight.cloudWalking.add(p.getName());
				SpellMethods.cloudWalkMethod(p);
				p.sendMessage(ChatColor.AQUA + "CloudWalking has begun.");
			} else {
				p.sendMessage(ChatColor.RED + "Not enough mana.");
			}
		}
	}
}
