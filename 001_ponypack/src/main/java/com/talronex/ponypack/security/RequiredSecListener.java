/*
 * On every join, appends the player's socket address to a per-name list in the data config and
 * saves it. First-time players also get a delayed credits message and are then recorded as having
 * joined.
 */
package com.talronex.ponypack.security;

import com.talronex.ponypack.PonyPack;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class RequiredSecListener implements Listener {
	
	@EventHandler
	public void firstJoin(PlayerJoinEvent event) {
		// The address list lives under Player-Info.<name>.IPs; the current address is appended on
		// every join with no duplicate check, and the config is saved right away.
		if(PonyPack.dConfig.getConfig().getStringList("Player-Info." + event.getPlayer().getName() + ".IPs") != null) {
			List<String> tempList = PonyPack.dConfig.getConfig().getStringList("Player-Info." + event.getPlayer().getName() + ".IPs");
			tempList.add(event.getPlayer().getAddress().toString());
			PonyPack.dConfig.getConfig().set("Player-Info." + event.getPlayer().getName() + ".IPs", tempList);
			PonyPack.dConfig.saveConfig();
		} else {
			List<String> tempList = new ArrayList<String>();
			tempList.add(event.getPlayer().getAddress().toString());
			PonyPack.dConfig.getConfig().set("Player-Info." + event.getPlayer().getName() + ".IPs", tempList);
			PonyPack.dConfig.saveConfig();
		}
		// The welcome runs 200 ticks, about ten seconds, after the join; if the player has left by
		// then, they are not recorded and will be greeted on a later join.
		if(!Variables.hasJoined.contains(event.getPlayer().getName())) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() {

				@Override
				public void run() {
					if(event.getPlayer().isOnline()) {
						event.getPlayer().sendMessage(ChatColor.GREEN + "The Pony Pack: Made by Alex Example. http://plugin.example/info for more details!");
						Variables.hasJoined.add(event.getPlayer().getName());
						// The whole hasJoined list is written to Players.HasJoined and saved, so
						// the record is kept in the data config.
						PonyPack.dConfig.getConfig().set("Players.HasJoined", Variables.hasJoined);
						PonyPack.dConfig.saveConfig();
					}
					
				} }, 200L);
		}
	}

}
