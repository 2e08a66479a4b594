/*
 * Suppresses join, kick and quit broadcast messages when the Security config flags are set. Each
 * handler runs at HIGHEST priority, so its null replaces any message set by listeners of lower
 * priority.
 */
package com.talronex.ponypack.security;

import com.talronex.ponypack.PonyPack;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SecListener implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void playerJoin(PlayerJoinEvent event) {
		if (PonyPack.getInstance().getConfig().getBoolean("Security.NoJoinMessages") == true) {
			event.setJoinMessage(null);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void playerKicked(PlayerKickEvent event) {
		// Kicks and quits share the Security.NoLeaveMessages flag; there is no separate kick
		// setting.
		if (PonyPack.getInstance().getConfig().getBoolean("Security.NoLeaveMessages") == true) {
			event.setLeaveMessage(null);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void playerQuit(PlayerQuitEvent event) {
		if (PonyPack.getInstance().getConfig().getBoolean("Security.NoLeaveMessages") == true) {
			event.setQuitMessage(null);
		}
	}
}
