/*
 * Handles each player join. It first records the player's first join in the data file, then checks
 * every class list in that file for the player's name. For each match, it adds the name to the
 * matching in-memory list in Variables and reapplies that class's flight, mana and spell settings.
 * The checks are independent, so a player listed under several classes gets each in turn. Flight
 * is reapplied only for names already in Variables.flyMethoded, and class data and the data file
 * are saved at the end of every join.
 */
package com.talronex.ponypack;

import com.talronex.ponypack.miscellaneous.ConfigAccessor;
import com.talronex.ponypack.ponyclass.Methods;
import com.talronex.ponypack.ponyclass.Variables;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Universal implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void setClasses(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		ConfigAccessor dConfig = PonyPack.dConfig;

		// On a first join the name is appended and the file saved at once, before any class
		// handling; on later joins the contains check skips this block.
		if (!dConfig.getConfig().getStringList("Players.HasEverJoined")
				.contains(event.getPlayer().getName())) {
			List<String> hasJoined = dConfig.getConfig().getStringList(
					"Players.HasEverJoined");
			hasJoined.add(event.getPlayer().getName());
			// The extended list is stored back under the same path with set before the save.
			dConfig.getConfig().set("Players.HasEverJoined", hasJoined);
			dConfig.saveConfig();
		}
		// getList returns null for a missing path, so it is tested before contains, which matches
		// the exact player name.
		if (dConfig.getConfig().getList("Players.Alicorn") != null
				&& dConfig.getConfig().getList("Players.Alicorn")
						.contains(p.getName())) {
			// The contains test keeps the in-memory list free of duplicates across repeated joins.
			if (!Variables.alicorn.contains(p.getName())) {
				Variables.alicorn.add(p.getName());
			}
			// Flight at 1.0 is given only if the name is already in flyMethoded; otherwise the
			// alicorn still gets spell, mana and the chat message.
			if (Variables.flyMethoded.contains(event.getPlayer().getName())) {
				Methods.flyMethod(p, 1.0);
			}
			// Spell 1 matches the message saying the spell is now fire; mana starts at 100, and
			// manaMethod gets 4 here against 3 for unicorn, zebra and dragon.
			Variables.playerSelectedSpell.put(p.getName(), 1);
			p.sendMessage(ChatColor.GREEN
					+ "You're an alicorn! Your selected spell is now fire.");
			Variables.playerMana.put(p.getName(), 100);
			Variables.pSpellTextColor.put(p.getName(), false);
			Methods.manaMethod(p, 4D);
		}
		if (dConfig.getConfig().getList("Players.Pegasus") != null
				&& dConfig.getConfig().getList("Players.Pegasus")
						.contains(p.getName())) {
			if (!Variables.pegasus.contains(p.getName())) {
				Variables.pegasus.add(p.getName());
			}
			if (Variables.flyMethoded.contains(event.getPlayer().getName())) {
				Methods.flyMethod(p, 0.75);
			}
		}
		if (dConfig.getConfig().getList("Players.Unicorn") != null
				&& dConfig.getConfig().getList("Players.Unicorn")
						.contains(p.getName())) {
			if (!Variables.unicorn.contains(p.getName())) {
				Variables.unicorn.add(p.getName());
			}
			Variables.playerSelectedSpell.put(p.getName(), 1);
			p.sendMessage(ChatColor.GREEN
					+ "You're a unicorn! Your selected spell is now fire.");
			Variables.playerMana.put(p.getName(), 100);
			Variables.pSpellTextColor.put(p.getName(), false);
			Methods.manaMethod(p, 3D);
		}
		// Earth players are only added to their in-memory list, with no other effects on join.
		if (dConfig.getConfig().getList("Players.Earth") != null
				&& dConfig.getConfig().getList("Players.Earth")
						.contains(p.getName())) {
			if (!Variables.earth.contains(p.getName())) {
				Variables.earth.add(p.getName());
			}
		}
		if (dConfig.getConfig().getList("Players.Changeling") != null
				&& dConfig.getConfig().getList("Players.Changeling")
						.contains(p.getName())) {
			if (!Variables.changeling.contains(p.getName())) {
				Variables.changeling.add(p.getName());
			}
			// Changelings get flight at 0.25 when in flyMethoded and mana with 2; listIt is not
			// reset here.
			if (Variables.flyMethoded.contains(event.getPlayer().getName())) {
				Methods.flyMethod(p, 0.25);
			}
			
			Variables.playerMana.put(p.getName(), 100);
			Variables.pSpellTextColor.put(p.getName(), false);
			Methods.manaMethod(p, 2D);
		}
		if (dConfig.getConfig().getList("Players.Zebra") != null
				&& dConfig.getConfig().getList("Players.Zebra")
						.contains(p.getName())) {
			if (!Variables.zebra.contains(p.getName())) {
				Variables.zebra.add(p.getName());
			}
			Variables.playerMana.put(p.getName(), 100);
			Methods.manaMethod(p, 3D);
		}
		if (dConfig.getConfig().getList("Players.Griffon") != null
				&& dConfig.getConfig().getList("Players.Griffon")
						.contains(p.getName())) {
			if (!Variables.griffon.contains(p.getName())) {
				Variables.griffon.add(p.getName());
			}
			if (Variables.flyMethoded.contains(event.getPlayer().getName())) {
				Methods.flyMethod(p, 0.5);
			}
		}
		if (dConfig.getConfig().getList("Players.Dragon") != null
				&& dConfig.getConfig().getList("Players.Dragon")
						.contains(p.getName())) {
			if (!Variables.dragon.contains(p.getName())) {
				Variables.dragon.add(p.getName());
			}
			// For dragons, mana is set up before the optional flight call, the reverse of the
			// order used at enable time.
			Variables.playerMana.put(p.getName(), 100);
			Methods.manaMethod(p, 3D);
			if (Variables.flyMethoded.contains(event.getPlayer().getName())) {
				Methods.flyMethod(p, .25D);
			}
		}
		// Both saves run on every join, even when nothing changed for this player.
		Methods.saveClassesConf();
		PonyPack.dConfig.saveConfig();
	}

}
