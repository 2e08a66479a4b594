/*
 * Makes players of classes 1, 3 and 5 who are not in Flight.cloudWalking sink through blocks of
 * type 80 as they move, and bars those players from placing or breaking snow blocks; anyone else
 * passes through all three handlers untouched.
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
		loc.setY(loc.getY() -1);
		int depth = 1;
		if(loc.getWorld().getBlockTypeIdAt(loc) == 80 && !Flight.cloudWalking.contains(player.getName())) {
			//Non-cloudwalkers of these classes sink through snow blocks.
			if(PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 1 || PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 3 || PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 5){
			
			int block = loc.getWorld().getBlockTypeIdAt(loc);
			// The first pass re-reads the block already checked before lowering loc, so loc ends
			// one below the last block read. From feet at Y=64: passes read 63 (type 80) and 62
			// (stone), loc reaches 61, then the stone pass lifts it to 63, on top of the stone.
			while(block != 0) {
				// depth starts at 1, so at most nine steps are taken downward; reaching the cap,
				// or reading air, ends the loop with no height correction.
				if(block == 80 && depth < 10) {
					depth++;
					block = loc.getWorld().getBlockTypeIdAt(loc);
					loc.setY(loc.getY() -1);
				}else {
					// A cloud resting on a block: stand on that block, not in it
					if(block != 80) {
						loc.setY(loc.getY() +2);
					}
					break;
				}
			}
			// Teleports on every move event that gets past the checks above, even when the column
			// turned out to be a single block.
			player.teleport(loc);
			}
		}
	}
	
	/**
	 * ignoreCancelled skips events another listener already cancelled; the same rule is applied to
	 * breaking below.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onSnowPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		if(Flight.cloudWalking.contains(player.getName())) {
			return;
		}else {
			if(PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 1 || PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 3 || PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 5){
				if(event.getBlock().getType() == Material.SNOW_BLOCK) {
					player.sendMessage(ChatColor.RED + "Only cloudwalkers can place snow blocks.");
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onSnowBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		if(Flight.cloudWalking.contains(player.getName())) {
			return;
		}else {
			if(PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 1 || PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 3 || PonyPack.dConfig.getConfig().getInt("Players." + player.getName() + ".Class") == 5){
				if(event.getBlock().getType() == Material.SNOW_BLOCK) {
					player.sendMessage(ChatColor.RED + "Only cloudwalkers can break snow blocks.");
					event.setCancelled(true);
				}
			}
		}
	}
	
}
