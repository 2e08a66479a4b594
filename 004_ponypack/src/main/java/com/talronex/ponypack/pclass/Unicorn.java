/*
 * Lets players whose stored class number is 0 or 1 pick and cast spells with a stick. A player's
 * choice is a number in the shared Mana.playerSelectedSpell map, keyed by player name, and both
 * handlers seed it with 1 if it is absent. Left-clicking air with a stick calls
 * Selection.selectSpell and then announces whichever number the map holds. Right-clicking air or a
 * block passes the matching spell name to Pspell.command. The class number is read from
 * PonyPack.dConfig under Players.<name>.Class on every event.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.commands.Pmana;
import com.talronex.ponypack.commands.Pspell;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.Selection;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Unicorn implements Listener
{
	/**
	 * Seeds the default spell only when the player has no entry yet, so a selection already in the
	 * map survives a rejoin and the Fire message is sent only for a fresh entry.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		// The contains check comes first so that players with no stored class are skipped rather
		// than read through getInt, whose default of 0 would count as a valid class here.
		if (PonyPack.dConfig.getConfig().contains("Players." + e.getPlayer().getName() + ".Class") && (PonyPack.dConfig.getConfig().getInt("Players." + e.getPlayer().getName() + ".Class") == 1 || PonyPack.dConfig.getConfig().getInt("Players." + e.getPlayer().getName() + ".Class") == 0))
		{
			if (!Mana.playerSelectedSpell.containsKey(e.getPlayer().getName()))
			{
				Mana.playerSelectedSpell.put(e.getPlayer().getName(), 1);
				e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Fire. (cost: 25 mana), set something moving on fire!");
			}
		}
	}
	
	@EventHandler
	public void changeSpell(PlayerInteractEvent e)
	{
		if (PonyPack.dConfig.getConfig().contains("Players." + e.getPlayer().getName() + ".Class") && (PonyPack.dConfig.getConfig().getInt("Players." + e.getPlayer().getName() + ".Class") == 1 || PonyPack.dConfig.getConfig().getInt("Players." + e.getPlayer().getName() + ".Class") == 0))
		{
			// Seeded on every interaction, not only on join, because both switches below unbox the
			// stored number and would fail on a missing entry.
			if (!Mana.playerSelectedSpell.containsKey(e.getPlayer().getName()))
			{
				Mana.playerSelectedSpell.put(e.getPlayer().getName(), 1);
			}
			// Only a stick in hand triggers anything; other items, and left-clicks on blocks, fall
			// through with no effect.
			if (e.getPlayer().getItemInHand().getType() == Material.STICK)
			{
				if (e.getAction() == Action.LEFT_CLICK_AIR)
				{
					// A first-time entry is set to true and then immediately flipped, so the first
					// announcement comes out in AQUA and later ones alternate DARK_AQUA, AQUA, and
					// so on.
					if (!Mana.pSpellTextColor.containsKey(e.getPlayer().getName()))
					{
						Mana.pSpellTextColor.put(e.getPlayer().getName(), true);
					}
					Mana.pSpellTextColor.put(e.getPlayer().getName(), !Mana.pSpellTextColor.get(e.getPlayer().getName()));
					// The switch reads the map after this call, so the message names whatever
					// number selectSpell leaves there; a number outside 0 to 7 gets no message.
					Selection.selectSpell(e.getPlayer(), true);
					switch (Mana.playerSelectedSpell.get(e.getPlayer().getName()))
					{
						// Number 0 has a message here but no matching cast in the right-click
						// switch.
						case 0:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now null. All spells must be disabled!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now null. All spells must be disabled!");
							}
							break;
						case 1:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Fire. (cost: 25 mana), set something moving on fire!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Fire. (cost: 25 mana), set something moving on fire!");
							}
							break;
						case 2:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Throw. (cost: 25 mana), toss something into the distance!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Throw. (cost: 25 mana), toss something into the distance!");
							}
							break;
						case 3:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Invisibility. (cost: 4 mana per second), BE THE SHADOW!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Invisibility. (cost: 4 mana per second), BE THE SHADOW!");
							}
							break;
						case 4:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Blink. (cost: 20 mana), teleport a short distance!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Blink. (cost: 20 mana), teleport a short distance!");
							}
							break;
						case 5:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Cloudwalk. (cost: 5 mana per second), walk on the clouds!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Cloudwalk. (cost: 5 mana per second), walk on the clouds!");
							}
							break;
						case 6:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You have selected the Heal Other spell. (cost: 5 mana per second), heal another player!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "You have selected the Heal Other spell. (cost: 5 mana per second), heal another player!");
							}
							break;
						case 7:
							if (Mana.pSpellTextColor.get(e.getPlayer().getName()))
							{
								e.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You have selected the Heal Self spell. (cost: 5 mana per second), heal yourself!");
							}
							else
							{
								e.getPlayer().sendMessage(ChatColor.AQUA + "You have selected the Heal Self spell. (cost: 5 mana per second), heal yourself!");
							}
							break;
					}
					// Called with only the player and the other arguments null, after every
					// selection change, including one that produced no message.
					Pmana.command(e.getPlayer(), null, null, null);
				}
				else if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
				{
					// Translates the stored number into the spell name Pspell.command expects; 0
					// and unknown numbers cast nothing. Example: a stored 4 casts blink.
					switch (Mana.playerSelectedSpell.get(e.getPlayer().getName()))
					{
						case 1:
						{
							Pspell.command(e.getPlayer(), null, null, null, "fire");
							break;
						}
						case 2:
						{
							Pspell.command(e.getPlayer(), null, null, null, "throw");
							break;
						}
						case 3:
						{
							Pspell.command(e.getPlayer(), null, null, null, "invisibility");
							break;
						}
						case 4:
						{
							Pspell.command(e.getPlayer(), null, null, null, "blink");
							break;
						}
						case 5:
						{
							Pspell.command(e.getPlayer(), null, null, null, "cloudwalk");
							break;
						}
						case 6:
						{
							Pspell.command(e.getPlayer(), null, null, null, "healother");
							break;
						}
						case 7:
						{
							Pspell.command(e.getPlayer(), null, null, null, "healself");
							break;
						}
					}
				}
			}
		}
	}
}
