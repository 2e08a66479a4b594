/*
 * Launches the entity the caster targets within 5 blocks along the caster's look direction,
 * costing 25 mana plus a call to Mana.coolDown with 20 unless the caster holds the bypass
 * permission.
 */
package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Throw {
	/**
	 * Throws target entity
	 * @param p - the player casting the command
	 */
	public static void spell(Player p) {
		if(SpellMethods.getTarget(p, 5) instanceof Entity) {
			if(Mana.playerMana.get(p.getName()) > 24 || p.hasPermission("pony.bypasscost")) {
				// The direction is scaled to length 2 and its Y is set to 1, so looking level
				// along +x gives a velocity of (2, 1, 0).
				SpellMethods.getTarget(p, 5).setVelocity(p.getLocation().getDirection().normalize().multiply(2).setY(1));
				
				if(!p.hasPermission("pony.bypasscost")) {
					Mana.playerMana.put(p.getName(), Mana.playerMana.get(p.getName()) - 25);
					Mana.coolDown(p, 20);
				}
			} else {
				p.sendMessage(ChatColor.RED + "Not enough mana (" + Mana.playerMana.get(p.getName()) + ").");
			}
		} else {
			p.sendMessage(ChatColor.RED + "Bad target or out of range.");
		}
	}
}
