/*
 * Freezes still water around players who have an entry in Mana.iceWalking and thaws it again once
 * they move away. On each move, the blocks recorded in the player's list are checked against the
 * point one block below the player and turned back to still water when more than 3.5 away. A fixed
 * pattern around that point is then frozen through setBlock, which records each block it turns to
 * ice, so only those blocks are ever thawed.
 */
package com.talronex.ponypack.pclass.misc.abilities;

import com.talronex.ponypack.PonyPack;

import java.util.ConcurrentModificationException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class IceWalking implements Listener {
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		if (Mana.iceWalking.containsKey(event.getPlayer().getName())) {
			Location loc = event.getPlayer().getLocation();
			loc.setY(loc.getY() - 1.0);
			// The list is a CopyOnWriteArrayList, so the for-each walks a snapshot, and removing
			// from the list inside the loop does not disturb it.
			try {
				// Thaw frozen blocks the player has moved away from
				for (Block b : Mana.iceWalking.get(event.getPlayer().getName())) {
					if (b.getLocation().distance(loc) > 3.5) {
						b.setType(Material.STATIONARY_WATER);

						Mana.iceWalking.get(event.getPlayer().getName()).remove(b);
					}
				}
			} catch (ConcurrentModificationException e) {
				PonyPack.log.info("Hi.");
			} finally {
				// Freeze the water around the block under the player
				setBlock(loc.getBlock(), event.getPlayer());

				// The 21 blocks form a 5 by 5 square without its four corners, centred on the
				// block under the player. The farthest offsets, such as two north and one east,
				// lie sqrt(5), about 2.24 blocks, from the centre block.
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.WEST), event.getPlayer());

				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST), event.getPlayer());

				setBlock(loc.getBlock().getRelative(BlockFace.NORTH)
						.getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH)
						.getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.EAST)
						.getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.WEST)
						.getRelative(BlockFace.WEST), event.getPlayer());

				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST)
						.getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_EAST)
						.getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST)
						.getRelative(BlockFace.NORTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.NORTH_WEST)
						.getRelative(BlockFace.WEST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST)
						.getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_EAST)
						.getRelative(BlockFace.EAST), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST)
						.getRelative(BlockFace.SOUTH), event.getPlayer());
				setBlock(loc.getBlock().getRelative(BlockFace.SOUTH_WEST)
						.getRelative(BlockFace.WEST), event.getPlayer());
			}
		}
	}

	public void setBlock(Block b, Player p) {
		// Only still water is frozen and recorded, so a block that is already ice is skipped and
		// never listed twice. The player must already have a list in Mana.iceWalking.
		if (b.getType() == Material.STATIONARY_WATER) {
			Mana.iceWalking.get(p.getName()).add(b);

			b.setType(Material.ICE);
		}
	}
}
