/*
 * Keeps each player's spell and disguise choices in the shared Mana maps, keyed by player name.
 * selectSpell moves the spell slot on through 1–7 and skips spells that are switched off in
 * aConfig. disguiseSelect moves the disguise index through the player's list of collected names
 * and then through the fixed mob slots 10–19, and index 0 means undisguise. disguiseAdd puts the
 * targeted player's name into that list and writes the whole map to dConfig. A new list always
 * starts with the player's own name at index 0.
 */
package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Selection {
public static void selectSpell(Player player, Boolean repeat) {
		
		// The player must already have an entry here, because get returns null otherwise and
		// unboxing it throws a NullPointerException. A value of 7 wraps to 1, and any other value
		// goes up by one, for example 3 to 4.
		if (Mana.playerSelectedSpell.get(player.getName()) == 7) {
			Mana.playerSelectedSpell.put(player.getName(), 1);
		} else
		Mana.playerSelectedSpell.put(player.getName(), Mana.playerSelectedSpell.get(player.getName()) + 1);
		
		// Cases fall through on purpose so that disabled spells are skipped
		switch (Mana.playerSelectedSpell.get(player.getName())) {	
			// Each disabled spell bumps the counter and falls into the next case, and the first
			// enabled spell breaks. For example, if the slot is now 2, Throw is off and
			// Invisibility is on, the counter becomes 3 and stops at case 3.
			case 1:
				
				if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Fire"))  {
					Mana.playerSelectedSpell.put(player.getName(), Mana.playerSelectedSpell.get(
							player.getName()) + 1);
				} else break;
				
			case 2:
				
				if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Throw")) {
					Mana.playerSelectedSpell.put(player.getName(), Mana.playerSelectedSpell.get(
							player.getName()) + 1);
				} else break;
					
			case 3:
				
				if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Invisibility")) {
					Mana.playerSelectedSpell.put(player.getName(), Mana.playerSelectedSpell.get(
							player.getName()) + 1);
				} else break;
						
			case 4:
				
				if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Blink")) {
					Mana.playerSelectedSpell.put(player.getName(), Mana.playerSelectedSpell.get(
							player.getName()) + 1);
				} else break;
						
			case 5:
				
				if (!PonyPack.aConfig.getConfig().getBoolean("Spells.CloudWalk")) {
					Mana.playerSelectedSpell.put(player.getName(), Mana.playerSelectedSpell.get(
							player.getName()) + 1);
				} else break;
			
			case 6:
				
				if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Heal-Other")) {
					Mana.playerSelectedSpell.put(player.getName(), Mana.playerSelectedSpell.get(
							player.getName()) + 1);
				} else break;
					
			// If Heal-Self is off, the counter is reset to 0 and one more pass starts from Fire.
			// The false argument limits this to a single pass, so when every spell is off the
			// second pass ends with the counter at 0.
			case 7:
				
				if (!PonyPack.aConfig.getConfig().getBoolean("Spells.Heal-Self")) {
					Mana.playerSelectedSpell.put(player.getName(), 0);
					if (repeat) {
						selectSpell(player, false);
					}
				}
				
		}
						
	}

	/**
	 * Right-click selection steps through the indexes of availableDisg (starting at 1), then jumps
	 * to 10, then goes up to 19 and wraps to 0.
	 */
	public static void disguiseSelect(Player p) {
		if (Mana.selectedDisg.containsKey(p.getName())) {
			if (Mana.selectedDisg.get(p.getName()) == 19) {
				Mana.selectedDisg.put(p.getName(), 0);
				p.sendMessage(ChatColor.DARK_AQUA + "Right clicking will now undisguise you.");
			} else {
			Mana.selectedDisg.put(p.getName(), Mana.selectedDisg.get(p.getName()) + 1);
			if (Mana.availableDisg.containsKey(p.getName())) {
				// While the index is inside the list, the name stored there is shown as the
				// choice.
				if (Mana.selectedDisg.get(p.getName()) <= Mana.availableDisg.get(p.getName()).size() -1) {
					p.sendMessage(ChatColor.DARK_AQUA + Mana.availableDisg.get(p.getName()).get(
							Mana.selectedDisg.get(p.getName())) + " is now selected");
				} else {
					// Past the end of the list, the index jumps to 10. For example, a list of size
					// 3 with index 2 becomes 3, which is greater than 2, so it is set to 10.
					if (Mana.selectedDisg.get(p.getName()) <= 10) {
						Mana.selectedDisg.put(p.getName(), 10);
						p.sendMessage(ChatColor.DARK_AQUA + "The Chicken disguise is now selected.");
					} else {
				// Indexes 11–19 only send the mob name for that slot.
				switch (Mana.selectedDisg.get(p.getName())) {
				case 11: p.sendMessage(ChatColor.DARK_AQUA + "The Cow disguise is now selected."); break;
				case 12: p.sendMessage(ChatColor.DARK_AQUA + "The Sheep disguise is now selected."); break;
				case 13: p.sendMessage(ChatColor.DARK_AQUA + "The Pig disguise is now selected."); break;
				case 14: p.sendMessage(ChatColor.DARK_AQUA + "The Ocelot disguise is now selected."); break;
				case 15: p.sendMessage(ChatColor.DARK_AQUA + "The Wolf disguise is now selected."); break;
				case 16: p.sendMessage(ChatColor.DARK_AQUA + "The Zombie disguise is now selected."); break;
				case 17: p.sendMessage(ChatColor.DARK_AQUA + "The Skeleton disguise is now selected."); break;
				case 18: p.sendMessage(ChatColor.DARK_AQUA + "The Creeper disguise is now selected."); break;
				case 19: p.sendMessage(ChatColor.DARK_AQUA + "The Villager disguise is now selected."); break;
				}
			}
			}
			} else {
			// A player with a selection but no list gets a list holding only their own name, and
			// the selection is reset to undisguise.
			ArrayList<String> tempList = new ArrayList<String>();
			tempList.add(p.getName());
			Mana.availableDisg.put(p.getName(), tempList);
			Mana.selectedDisg.put(p.getName(), 0);
			p.sendMessage(ChatColor.DARK_AQUA + "Right clicking will now undisguise you.");
			}
			}
		} else {
			Mana.selectedDisg.put(p.getName(), 0);
			p.sendMessage(ChatColor.AQUA + "Right clicking would undisguise you now, if you were disguised.");
		}
		
	}

	/**
	 * The target is found again on each getTarget call, so every check scans the line of sight
	 * once more.
	 */
	public static void disguiseAdd(Player p) {
		if (SpellMethods.getTarget(p, 20) != null &&
		SpellMethods.getTarget(p, 20) instanceof Player) {
			if (Mana.availableDisg.containsKey(p.getName())) {
				// A name is accepted if the list has fewer than 10 entries. A target already in
				// the list also enters this branch, so the player gets the "already in list"
				// message instead of the full-list replacement.
				if (Mana.availableDisg.get(p.getName()).size() < 10 || Mana.availableDisg.get(p.getName()).contains(((Player) SpellMethods.getTarget(p, 20)).getName())) {
				List<String> tempList = Mana.availableDisg.get(p.getName());
				if (tempList.contains(((Player) SpellMethods.getTarget(p, 20)).getName())){
					p.sendMessage(ChatColor.RED + ((Player)SpellMethods.getTarget(p, 20)).getName() +
					" already in list.");
				} else if (!((Player) SpellMethods.getTarget(p, 20)).hasPermission("pony.nodisguise")) {
					tempList.add(((Player)SpellMethods.getTarget(p, 20)).getName());
					Mana.availableDisg.put(p.getName(), tempList);
					p.sendMessage(ChatColor.RED + ((Player)SpellMethods.getTarget(p, 20)).getName() +
					" added to list.");
				} else {
					p.sendMessage(ChatColor.RED + "You can't disguise as them!");
				}
				} else {
					// When the list is full, index 1 is removed. That is the oldest collected name
					// after the player's own name at 0, and the new name is appended to the end of
					// the same list object.
					if (!((Player) SpellMethods.getTarget(p, 20)).hasPermission("pony.nodisguise")) {
					List<String> tempList = Mana.availableDisg.get(p.getName());
					tempList.remove(1);
					tempList.add(((Player)SpellMethods.getTarget(p, 20)).getName());
					} else {
						p.sendMessage(ChatColor.RED + "You can't disguise as them!");
					}
				}
			} else {
				// On the first add, the list is created with the player's own name at index 0. It
				// is stored even when the target's permission blocks the add.
				ArrayList<String> tempList = new ArrayList<String>();
				tempList.add(p.getName());
				if (!((Player) SpellMethods.getTarget(p, 20)).hasPermission("pony.nodisguise")) {
					tempList.add(((Player)SpellMethods.getTarget(p, 20)).getName());
				} else {
					p.sendMessage(ChatColor.RED + "You can't disguise as them!");
				}
				Mana.availableDisg.put(p.getName(), tempList);
			}
			// The entire availableDisg map is written under Changelings.Change and saved on every
			// successful target lookup.
			PonyPack.dConfig.getConfig().createSection("Changelings.Change", Mana.availableDisg);
			PonyPack.dConfig.saveConfig();
		}
	}
}
