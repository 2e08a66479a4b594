/*
 * Teleports the caster to an air block near where they look, within 15 blocks, for 25 mana and a
 * cooldown. For a solid target it picks the block above it, otherwise the block on the side that
 * was looked at, and it teleports only if the chosen block is air.
 */
package com.talronex.ponypack.pclass.misc.abilities.spells;

import com.talronex.ponypack.pclass.misc.abilities.Mana;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class Blink {
	/**
	 * Teleports sender to location they are looking at, up to 15 blocks out.
	 * @param p - the player casting the spell
	 */
	public static void spell(Player p) {
		// More than 24 means at least 25, the amount taken after a teleport, so this spell never
		// takes mana below zero.
		if(Mana.playerMana.get(p.getName()) > 24) {
			Block block = p.getTargetBlock(null, 15);
			Location loc = block.getLocation();
		
			if(block.getType() != Material.AIR) {
				List<Block> lastBlocks = p.getLastTwoTargetBlocks(null, 15);
				// Element 1 is the solid block that was hit and element 0 the block before it
				// along the line of sight, so the face points back toward the caster.
				BlockFace face = lastBlocks.get(1).getFace(lastBlocks.get(0));
				if(block.getRelative(BlockFace.UP).getType() == Material.AIR) {
					block = block.getRelative(BlockFace.UP);
					loc = block.getLocation();
					loc.setX(loc.getX() + 0.5);
					loc.setZ(loc.getZ() + 0.5);
				}
				else if(block.getRelative(face).getType() == Material.AIR) {
					block = block.getRelative(face);
					switch(face) {
						case NORTH: 
							loc.setX(loc.getX() + 0.5);
							loc.setZ(loc.getZ() - 0.5);
							break;
						case EAST:
							loc = block.getLocation(); 
							loc.setX(loc.getX() + 0.5);
							loc.setZ(loc.getZ() + 0.5);
							break;
						case SOUTH:
							loc = block.getLocation(); 
							loc.setX(loc.getX() + 0.5);
							loc.setZ(loc.getZ() + 0.5);
							break;
						case WEST:
							loc.setX(loc.getX() - 0.5);
							loc.setZ(loc.getZ() + 0.5);
							break;
						default: loc = block.getLocation();
							break;
					}
				}
			} else {
				loc.setX(loc.getX() + 0.5);
				loc.setZ(loc.getZ() + 0.5);
			}
			
			// Copying the caster's pitch and yaw keeps their view direction after the teleport;
			// with the bypass permission the mana check above still applies but nothing is taken.
			if(block.getType() == Material.AIR) {
				loc.setPitch(p.getLocation().getPitch());
				loc.setYaw(p.getLocation().getYaw());
				p.teleport(loc);
				
				if(!p.hasPermission("pony.bypasscost")) {
					Mana.playerMana.put(p.getName(), Mana.playerMana.get(p.getName()) - 25);
					Mana.coolDown(p, 10);
				}
			} else {
				p.sendMessage(ChatColor.RED + "Invalid location.");
			}
		} else {
			p.sendMessage(ChatColor.RED + "Not enough mana (" + Mana.playerMana.get(p.getName()) + ")");
		}	
	}
}
