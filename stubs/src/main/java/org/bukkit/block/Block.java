// Stand-in for Bukkit's Block interface: only the members PonyPack calls. Two blocks are equal when they are the same place.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Location getLocation();
	Material getType();
	void setType(Material type);
	Block getRelative(int modX, int modY, int modZ);
	Block getRelative(BlockFace face);

	/** The face of this block that touches the given block, or null if they do not touch. */
	BlockFace getFace(Block block);

	/** A snapshot of the block; a Sign for SIGN_POST and WALL_SIGN. */
	BlockState getState();
}
