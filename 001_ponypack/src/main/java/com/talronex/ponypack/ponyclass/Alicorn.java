/*
 * When an alicorn joins, it gets spell 1 and 100 mana only if those entries are missing. Its spell
 * text color flag is reset to false on every join, and Methods.manaMethod is then started with
 * 4.0.
 */
package com.talronex.ponypack.ponyclass;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Alicorn implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		if(Variables.alicorn.contains(event.getPlayer().getName())) {
		if(!Variables.playerSelectedSpell.containsKey(event.getPlayer().getName())) {
				Variables.playerSelectedSpell.put(event.getPlayer().getName(), 1);	
				event.getPlayer().sendMessage(ChatColor.GOLD + "You're an alicorn! Your spell is set to the default, fire.");
		}
		if(!Variables.playerMana.containsKey(event.getPlayer().getName())) {
			Variables.playerMana.put(event.getPlayer().getName(), 100);
	}
			// Unlike the two checks above, this reset and the manaMethod call happen on every
			// join.
			Variables.pSpellTextColor.put(event.getPlayer().getName(), false);
			Methods.manaMethod(event.getPlayer(), 4.0D);
		}
	}
}
