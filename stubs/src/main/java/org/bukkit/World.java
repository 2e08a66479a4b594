// Stand-in for Bukkit's World interface: only the members PonyPack calls (getBlockAt for the host).
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();
	Block getBlockAt(int x, int y, int z);

	/** The legacy id of the block's material at the location (AIR is 0). */
	int getBlockTypeIdAt(Location location);
	boolean hasStorm();
	void setStorm(boolean storm);

	/** Lightning that only shows (it harms nothing). */
	void strikeLightningEffect(Location location);
}
