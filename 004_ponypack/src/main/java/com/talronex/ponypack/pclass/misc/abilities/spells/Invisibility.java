package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Invisibility {
	/**
	 * Toggles temporary invisibility for the player casting the spell
	 * @param p - the player casting the spell
	 */
	public static void spell(Player p) {
		// At least 4 mana is needed, even to toggle invisibility off.
		if(Mana.playerMana.get(p.getName()) > 3) {
			if(!Mana.isInvisible.contains(p.getName())) {
				Mana.isInvisible.add(p.getName());
				SpellMethods.inviRem(p, p);
				p.sendMessage(ChatColor.GOLD + "You are temporaily invisible.");
			} else {
				Mana.isInvisible.remove(p.getName());
			}
		} else {
			p.sendMessage(ChatColor.RED + "Not enough mana (" + Mana.playerMana.get(p.getName()) + ")");
		}
	}
}
