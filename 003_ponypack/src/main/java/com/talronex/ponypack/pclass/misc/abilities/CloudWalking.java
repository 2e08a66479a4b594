/*
 * Treats snow blocks as clouds that players of classes 1, 3 and 5 cannot stand on or edit unless
 * their name is in Flight.cloudWalking. On each move, a barred player standing above snow is
 * walked down the snow stack and teleported below it, and placing or breaking snow is cancelled
 * with a message.
 */
package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class CloudWalking implements Listener {
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Location loc = player.getLocation();
		loc.setY(loc.getY() - 1.0);
		int depth = 1;
		// 80 is the snow block id; players who are not cloudwalkers sink through clouds
		if (loc.getWorld().getBlockTypeIdAt(loc) == 80 && !Flight.cloudWalking.contains(player.getName())) {
			if (PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 1
					|| PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 3
					|| PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 5) {
				int block = loc.getWorld().getBlockTypeIdAt(loc);
				// Each pass reads at loc before lowering it, so loc ends one below the block that
				// stopped the loop: a player standing on a single snow block at Y 64 over stone at
				// 63 gets reads of 64, then 63, and loc is left at 62. At most nine passes run.
				while (block != 0 && block == 80 && depth < 10) {
					depth++;
					block = loc.getWorld().getBlockTypeIdAt(loc);
					loc.setY(loc.getY() - 1.0);
				}
				// A cloud resting on a block: stand on that block, not in it
				if (block != 0 && block != 80) {
					// From the trace, 62 + 2 gives 64, one above the stone; if air stopped the
					// loop, the player is placed wherever loc stopped.
					loc.setY(loc.getY() + 2.0);
				}
				player.teleport(loc);
			}
		}
	}

	/**
	 * Events already cancelled by another listener are not delivered here, so the message goes out
	 * only for placements that would otherwise happen.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onSnowPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		if (!Flight.cloudWalking.contains(player.getName())
				&& (PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 1
						|| PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 3
						|| PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 5)
				&& event.getBlock().getType() == Material.SNOW_BLOCK) {
			player.sendMessage(ChatColor.RED + "Only cloudwalkers can place snow blocks.");
			event.setCancelled(true);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onSnowBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		if (!Flight.cloudWalking.contains(player.getName())
				&& (PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 1
						|| PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 3
						|| PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 5)
				&& event.getBlock().getType() == Material.SNOW_BLOCK) {
			player.sendMessage(ChatColor.RED + "Only cloudwalkers can break snow blocks.");
			event.setCancelled(true);
		}
	}
}
