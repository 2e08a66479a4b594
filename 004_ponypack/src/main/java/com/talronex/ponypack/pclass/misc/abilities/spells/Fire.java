/*
 * Sets the living entity the caster targets within 30 blocks on fire for 40 ticks, which is two
 * seconds at the server's 20 ticks per second, if the caster has at least 25 mana.
 */
package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.commands.Pmana;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Fire {
	/**
	 * Sets target on fire for two seconds
	 * @param p - the player casting the command
	 */
	public static void spell(Player p) {
		if(Mana.playerMana.get(p.getName()) > 24) {
			if(SpellMethods.getTarget(p, 30) != null && SpellMethods.getTarget(p, 30) instanceof LivingEntity) {
				SpellMethods.getTarget(p, 30).setFireTicks(40);
				// Mana is only checked in this method; afterwards Pmana.command is called with the
				// caster and null for the other arguments.
				Pmana.command(p, null, null, null);
			} else {
				p.sendMessage(ChatColor.RED + "Bad target or out of range.");
			}
		} else {
			p.sendMessage(ChatColor.RED + "Not enough mana!");
		}
	}
}
