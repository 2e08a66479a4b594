/*
 * Sends each player through Pspawn the first time their name is seen on join. It then records the
 * name in the Players.HasEverJoined list of the player data config and saves it, so later joins
 * skip the spawn.
 */
package com.talronex.ponypack.pclass.misc.watchers;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.commands.Pspawn;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FirstSpawnWatcher implements Listener {


	//shift to first spawn
	@EventHandler
	public void onFirstJoin(PlayerJoinEvent e) {
		if(!PonyPack.dConfig.getConfig().getStringList("Players.HasEverJoined").contains(e.getPlayer().getName())) {
			Pspawn.command(e.getPlayer(), null, null, null);
			// The list is read again, extended with the name and written back whole, because set
			// replaces the stored list.
			List<String> players = PonyPack.dConfig.getConfig().getStringList("Players.HasEverJoined");
			players.add(e.getPlayer().getName());
			PonyPack.dConfig.getConfig().set("Players.HasEverJoined", players);
			PonyPack.dConfig.saveConfig();
		}
	}
}
