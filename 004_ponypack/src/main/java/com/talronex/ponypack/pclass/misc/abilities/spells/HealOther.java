/*
 * Toggles healing of the living entity the caster targets within 5 blocks, tracked by the caster's
 * name in Mana.isHealing, and passes the target and caster to SpellMethods.pSecHeal to run the
 * heal.
 */
package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class HealOther {
	/**
	 * Starts or stops healing the targeted living entity within 5 blocks
	 * @param p - the player casting the spell
	 */
	public static void spell(Player p) {
		// A null target fails instanceof, so having no target gives the bad-target message;
		// stopping a heal also needs a valid target and more than 4 mana.
		if(SpellMethods.getTarget(p, 5) instanceof LivingEntity) {
			if(Mana.playerMana.get(p.getName()) > 4) {
				if(!Mana.isHealing.contains(p.getName())) {
					Mana.isHealing.add(p.getName());
					SpellMethods.pSecHeal(p, (LivingEntity) SpellMethods.getTarget(p, 5), false, null);
					p.sendMessage(ChatColor.GOLD + "Healing has begun.");
					if(SpellMethods.getTarget(p, 5) instanceof Player) {
						((Player) SpellMethods.getTarget(p,5)).sendMessage(ChatColor.GOLD + "You are being healed.");
					}
				} else {
					Mana.isHealing.remove(p.getName());
				}
			} else {
				p.sendMessage(ChatColor.RED + "Not enough mana (" + Mana.playerMana.get(p.getName()) + ")");
			}
		} else {
			p.sendMessage(ChatColor.RED + "Bad target or out of range.");
		}
	}
}
