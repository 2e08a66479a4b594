/*
 * Applies a DisguiseCraft disguise to the caster, either from explicit command arguments or, when
 * not a command, from the caster's selection stored in Mana. Animal choices go through
 * SpellMethods.animalDis, while player disguises reuse an existing disguise switched to the Player
 * type or create a new one with a fresh entity ID. A selection of 0, or self on a command, removes
 * any disguise. A caster with no stored selection is only given a list holding their own name and
 * selection 0.
 */
package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.SpellMethods;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;
import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

public class Change {
	/**
	 * Sets sender's DisguiseCraft disguise to target
	 * @param p - the player casting the command
	 * @param command - true if p cast the command, false otherwise
	 * @param anDis - the animal disguise to use (1-10), or 0 for a player disguise
	 * @param pDis - the player disguise to use
	 * @param self - whether or not the player is disguising as themself
	 */
	public static void spell(Player p, Boolean command, int anDis, String pDis, Boolean self) {
		// The Boolean parameters are unboxed here and in the self check, so command and self must
		// not be null.
		if(command) {
			if(anDis != 0) {
				// Codes 1 to 10 map to animals; any other non-zero code falls through the switch
				// and nothing happens.
				switch(anDis) {
					case 1: SpellMethods.animalDis(p, DisguiseType.Chicken);
						p.sendMessage(ChatColor.AQUA + "You now look like a chicken.");
						break;
					case 2: SpellMethods.animalDis(p, DisguiseType.Cow);
						p.sendMessage(ChatColor.AQUA + "You now look like a cow.");
						break;
					case 3: SpellMethods.animalDis(p, DisguiseType.Sheep);
						p.sendMessage(ChatColor.AQUA + "You now look like a sheep.");
						break;
					case 4: SpellMethods.animalDis(p, DisguiseType.Pig);
						p.sendMessage(ChatColor.AQUA + "You now look like a pig.");
						break;
					case 5: SpellMethods.animalDis(p, DisguiseType.Ocelot);
						p.sendMessage(ChatColor.AQUA + "You now look like an ocelot.");
						break;
					case 6: SpellMethods.animalDis(p, DisguiseType.Wolf);
						p.sendMessage(ChatColor.AQUA + "You now look like a wolf.");
						break;
					case 7: SpellMethods.animalDis(p, DisguiseType.Zombie);
						p.sendMessage(ChatColor.AQUA + "You now look like a zombie.");
						break;
					case 8: SpellMethods.animalDis(p, DisguiseType.Skeleton);
						p.sendMessage(ChatColor.AQUA + "You now look like a skeleton.");
						break;
					case 9: SpellMethods.animalDis(p, DisguiseType.Creeper);
						p.sendMessage(ChatColor.AQUA + "You now look like a creeper.");
						break;
					case 10: SpellMethods.animalDis(p, DisguiseType.Villager);
						p.sendMessage(ChatColor.AQUA + "You now look like a villager.");
						break;
				}
			} else {
				if(!self) {
					if(PonyPack.dcAPI.isDisguised(p)) {
						// An existing non-player disguise is first switched to the Player type, so
						// that the name set next on its clone applies to a player disguise.
						if(PonyPack.dcAPI.getDisguise(p).type != DisguiseType.Player) {
							PonyPack.dcAPI.changePlayerDisguise(p, PonyPack.dcAPI.getDisguise(p).clone().setType(DisguiseType.Player));
						}
						PonyPack.dcAPI.disguisePlayer(p, PonyPack.dcAPI.getDisguise(p).clone().setSingleData(pDis));
					}
					else {
						PonyPack.dcAPI.changePlayerDisguise(p, new Disguise(PonyPack.dcAPI.newEntityID(), pDis, DisguiseType.Player));
					}
					p.sendMessage(ChatColor.AQUA + "You now look like " + pDis + ".");	
				} else {
					// If the caster is not disguised, nothing is done and no message is sent.
					if(PonyPack.dcAPI.isDisguised(p)) {
						PonyPack.dcAPI.undisguisePlayer(p);
						p.sendMessage(ChatColor.AQUA + "You feel like yourself again.");
					}
				}
			}
		} else if(Mana.selectedDisg.containsKey(p.getName())) {
			
			if(Mana.selectedDisg.get(p.getName()) != 0) {
				// Stored selections use a different numbering from command codes: 10 to 19 are
				// animals, so 10 gives a chicken where command code 1 does, and values above 19 do
				// nothing.
				if(Mana.selectedDisg.get(p.getName()) > 9) {
					switch(Mana.selectedDisg.get(p.getName())) {
						case 10: SpellMethods.animalDis(p, DisguiseType.Chicken);
							p.sendMessage(ChatColor.AQUA + "You now look like a chicken.");
							break;
						case 11: SpellMethods.animalDis(p, DisguiseType.Cow);
							p.sendMessage(ChatColor.AQUA + "You now look like a cow.");
							break;
						case 12: SpellMethods.animalDis(p, DisguiseType.Sheep);
							p.sendMessage(ChatColor.AQUA + "You now look like a sheep.");
							break;
						case 13: SpellMethods.animalDis(p, DisguiseType.Pig);
							p.sendMessage(ChatColor.AQUA + "You now look like a pig.");
							break;
						case 14: SpellMethods.animalDis(p, DisguiseType.Ocelot);
							p.sendMessage(ChatColor.AQUA + "You now look like an ocelot.");
							break;
						case 15: SpellMethods.animalDis(p, DisguiseType.Wolf);
							p.sendMessage(ChatColor.AQUA + "You now look like a wolf.");
							break;
						case 16: SpellMethods.animalDis(p, DisguiseType.Zombie);
							p.sendMessage(ChatColor.AQUA + "You now look like a zombie.");
							break;
						case 17: SpellMethods.animalDis(p, DisguiseType.Skeleton);
							p.sendMessage(ChatColor.AQUA + "You now look like a skeleton.");
							break;
						case 18: SpellMethods.animalDis(p, DisguiseType.Creeper);
							p.sendMessage(ChatColor.AQUA + "You now look like a creeper.");
							break;
						case 19: SpellMethods.animalDis(p, DisguiseType.Villager);
							p.sendMessage(ChatColor.AQUA + "You now look like a villager.");
							break;
					}
				} else if(Mana.selectedDisg.get(p.getName()) < Mana.availableDisg.get(p.getName()).size()) {
					if(PonyPack.dcAPI.isDisguised(p)) {
						if(PonyPack.dcAPI.getDisguise(p).type != DisguiseType.Player) {
							PonyPack.dcAPI.changePlayerDisguise(p, PonyPack.dcAPI.getDisguise(p).clone().setType(DisguiseType.Player));
						}
						// The name is read from the list at the selected index, and it is looked
						// up again for the message below.
						PonyPack.dcAPI.disguisePlayer(p, PonyPack.dcAPI.getDisguise(p).clone().setSingleData(Mana.availableDisg.get(p.getName()).get(Mana.selectedDisg.get(p.getName()))));
					}
					else {
						PonyPack.dcAPI.changePlayerDisguise(p, new Disguise(PonyPack.dcAPI.newEntityID(), Mana.availableDisg.get(p.getName()).get(Mana.selectedDisg.get(p.getName())), DisguiseType.Player));
					}
					p.sendMessage(ChatColor.AQUA + "You now look like " + Mana.availableDisg.get(p.getName()).get(Mana.selectedDisg.get(p.getName())) + ".");
				}
			} else {
				if(PonyPack.dcAPI.isDisguised(p)) {
					PonyPack.dcAPI.undisguisePlayer(p);
					p.sendMessage(ChatColor.AQUA + "You feel like yourself again.");
				}
			}
		} else {
			// The list starts with the caster's own name at index 0, matching selection 0, which
			// the branch above treats as undisguise.
			ArrayList<String> tempList = new ArrayList<String>();
			tempList.add(p.getName());
			Mana.availableDisg.put(p.getName(), tempList);
			Mana.selectedDisg.put(p.getName(), 0);
			p.sendMessage(ChatColor.DARK_AQUA + "Right clicking will now undisguise you.");
		}
	}
}
