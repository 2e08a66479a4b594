// Stand-in for Bukkit's Bukkit class: only the members PonyPack calls, plus setServer for the host.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Unlike Bukkit, setServer here accepts a second server.
	 */
	public static Server getServer() { return server; }

	/** Sets the running server; a later server replaces an earlier one. */
	public static void setServer(Server s) { server = s; }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static World getWorld(String name) { return server.getWorld(name); }
}
