package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HealSelf {
	/**
	 * Starts or stops healing the player casting the spell
	 * @param p - the player casting the spell
	 */
	public static void spell(Player p) {
		// At least 5 mana is needed, even to stop.
		if(Mana.playerMana.get(p.getName()) > 4) {
			// This flag is shared with HealOther, so casting this while healing someone else
			// clears it instead.
			if(!Mana.isHealing.contains(p.getName())) {
				Mana.isHealing.add(p.getName());
				SpellMethods.pSecHeal(p, p, true, p.getLocation());
				p.sendMessage(ChatColor.GOLD + "Healing has begun.");
			} else {
				Mana.isHealing.remove(p.getName());
			}
		} else {
			p.sendMessage(ChatColor.RED + "Not enough mana (" + Mana.playerMana.get(p.getName()) + ")");
		}
	}
}
