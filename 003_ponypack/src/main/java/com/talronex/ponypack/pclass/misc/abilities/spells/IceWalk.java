/*
 * Toggles the icewalk spell. Stopping is free and turns every block recorded for the player back
 * to stationary water. Starting takes 5 mana, opens an empty block list under the player's name
 * and hands off to SpellMethods.iceWalkMethod.
 */
package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class IceWalk {
	/**
	 * Toggles icewalking for the sender; starting it costs 5 mana
	 * @param p - the player casting the command
	 */
	public static void spell(Player p) {
		if(Mana.iceWalking.containsKey(p.getName())) {
			for(Block b : Mana.iceWalking.remove(p.getName())) {
				b.setType(Material.STATIONARY_WATER);
			}
			p.sendMessage(ChatColor.GREEN + "Icewalking stopped.");
		}
		else {
			// Exactly 5 mana is enough and drops to 0, while 4 is refused.
			if(Mana.playerMana.get(p.getName()) >= 5) {
				Mana.playerMana.put(p.getName(), Mana.playerMana.get(p.getName()) - 5);
				Mana.iceWalking.put(p.getName(), new CopyOnWriteArrayList<Block>());
				SpellMethods.iceWalkMethod(p);
				p.sendMessage(ChatColor.AQUA + "IceWalking has begun.");
			} else {
				p.sendMessage(ChatColor.RED + "Not enough mana.");
			}
		}
	}
}
