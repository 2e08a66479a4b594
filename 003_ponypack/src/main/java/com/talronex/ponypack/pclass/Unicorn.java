/*
 * Binds spell selection and casting to a stick for players whose stored class value is 0 or 1, and
 * restores ice-walk water when a player leaves. Joining, or interacting in any way, gives such a
 * player a default selection of 1 in the shared Mana.playerSelectedSpell map. Left-clicking air
 * with a stick asks Selection to pick a spell and then reports the result. Right-clicking air or a
 * block casts the selected spell through Pspell by name. Mana.iceWalking holds, for each player
 * name, the blocks that ice walk changed, and both disconnect handlers set those blocks back to
 * stationary water.
 */
package com.talronex.ponypack.pclass;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.commands.Pmana;
import com.talronex.ponypack.commands.Pspell;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.Selection;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Unicorn implements Listener {
	
	/**
	 * Puts each block listed for the kicked player back to stationary water. Unlike the quit
	 * handler, this one leaves the player's entry in the map.
	 */
	@EventHandler
	public void playerKicked(PlayerKickEvent event) {
		if(Mana.iceWalking.containsKey(event.getPlayer().getName())) {
			for(Block b : Mana.iceWalking.get(event.getPlayer().getName())) {
				b.setType(Material.STATIONARY_WATER);
			}
		}
	}
	
	/**
	 * Removes the player's ice-walk entry and restores the blocks in the same step, because remove
	 * returns the list it drops.
	 */
	@EventHandler
	public void playerQuit(PlayerQuitEvent event) {
		if(Mana.iceWalking.containsKey(event.getPlayer().getName())) {
			for(Block b : Mana.iceWalking.remove(event.getPlayer().getName())) {
				b.setType(Material.STATIONARY_WATER);
			}
		}
	}
	
	/**
	 * Only players with a stored class of 0 or 1 are handled, and only those with no spell
	 * selected yet. They get spell 1 and the Fire message, so a later right-click already has a
	 * spell to cast.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		if(!PonyPack.dConfig.getConfig().contains("Players." + event.getPlayer().getName() + ".Class")) {
			return;
		}
		if(PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 1 || PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 0) {
			if(!Mana.playerSelectedSpell.containsKey(event.getPlayer().getName())) {
				Mana.playerSelectedSpell.put(event.getPlayer().getName(), 1);
				event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Fire. (cost: 25 mana), set something moving on fire!");
			}
		}
	}
	
	/**
	 * The class check and the default selection run before the stick test. Any interaction, with
	 * any item, therefore seeds spell 1 for a player of class 0 or 1.
	 */
	@EventHandler
	public void changeSpell(PlayerInteractEvent event) {
		if(!PonyPack.dConfig.getConfig().contains("Players." + event.getPlayer().getName() + ".Class")) {
			return;
		}
		if(PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 1 || PonyPack.dConfig.getConfig().getInt("Players." + event.getPlayer().getName() + ".Class") == 0) {
			if(!Mana.playerSelectedSpell.containsKey(event.getPlayer().getName())) {
				Mana.playerSelectedSpell.put(event.getPlayer().getName(), 1);
			}
			if(event.getPlayer().getItemInHand().getType() != Material.STICK) {
				return;
			}
			// Only a left-click in the air cycles the spell. A left-click on a block falls through
			// both branches and does nothing.
			if(event.getAction() == Action.LEFT_CLICK_AIR) {
				// The colour flag starts as true and is flipped at once, so the first message is
				// AQUA. Messages after that alternate with DARK_AQUA, which makes each repeated
				// selection look different from the one before.
				if(!Mana.pSpellTextColor.containsKey(event.getPlayer().getName())) {
					Mana.pSpellTextColor.put(event.getPlayer().getName(), true);
				}
				Mana.pSpellTextColor.put(event.getPlayer().getName(), !Mana.pSpellTextColor.get(event.getPlayer().getName()));
				// The switch below reads the selection after this call. The message therefore
				// reports whatever value Selection left in the map.
				Selection.selectSpell(event.getPlayer(), true);
				// Values 0 to 8 each have a message. Any other value prints nothing but still
				// reaches the mana report below.
				switch(Mana.playerSelectedSpell.get(event.getPlayer().getName())) {
				case 0: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now null. All spells must be disabled!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now null. All spells must be disabled!");
					}
					break;
				}
				case 1: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Fire. (cost: 25 mana), set something moving on fire!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Fire. (cost: 25 mana), set something moving on fire!");
					}
					break;
				}
				case 2: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Throw. (cost: 25 mana), toss something into the distance!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Throw. (cost: 25 mana), toss something into the distance!");
					}
					break;
				}
				case 3: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Ice Walk. (cost: 4 mana per second), Walk on the water!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Ice Walk. (cost: 4 mana per second), Walk on the water!");
					}
					break;
				}
				case 4: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Invisibility. (cost: 4 mana per second), BE THE SHADOW!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Invisibility. (cost: 4 mana per second), BE THE SHADOW!");
					}
					break;
				}
				case 5: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Blink. (cost: 20 mana), teleport a short distance!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Blink. (cost: 20 mana), teleport a short distance!");
					}
					break;
				}
				case 6: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "Your selected spell is now Cloudwalk. (cost: 5 mana per second), walk on the clouds!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "Your selected spell is now Cloudwalk. (cost: 5 mana per second), walk on the clouds!");
					}
					break;
				}
				case 7: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You have selected the Heal Other spell. (cost: 5 mana per second), heal another player!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "You have selected the Heal Other spell. (cost: 5 mana per second), heal another player!");
					}
					break;
				}
				case 8: {
					if(Mana.pSpellTextColor.get(event.getPlayer().getName())) {
						event.getPlayer().sendMessage(ChatColor.DARK_AQUA + "You have selected the Heal Self spell. (cost: 5 mana per second), heal yourself!");
					} else {
						event.getPlayer().sendMessage(ChatColor.AQUA + "You have selected the Heal Self spell. (cost: 5 mana per second), heal yourself!");
					}
					break;
				}
				}
				Pmana.command(event.getPlayer(), null, null, null);
			} else if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				switch(Mana.playerSelectedSpell.get(event.getPlayer().getName())) {
				case 1: {
					Pspell.command(event.getPlayer(), null, null, null, "fire");
					break;
				}
				case 2: {
					Pspell.command(event.getPlayer(), null, null, null, "throw");
					break;
				}
				case 3: {
					Pspell.command(event.getPlayer(), null, null, null, "icewalk");
					break;
				}
				case 4: {
					Pspell.command(event.getPlayer(), null, null, null, "invisibility");
					break;
				}
				case 5: {
					Pspell.command(event.getPlayer(), null, null, null, "blink");
					break;
				}
				case 6: {
					Pspell.command(event.getPlayer(), null, null, null, "cloudwalk");
					break;
				}
				case 7: {
					Pspell.command(event.getPlayer(), null, null, null, "healother");
					break;
				}
				case 8: {
					Pspell.command(event.getPlayer(), null, null, null, "healself");
					break;
				}
				}
			}
		}
	}
}
