/*
 * Cancels a block break whenever SignMethods.checkSign, given the block's location and the
 * breaking player, returns false.
 */
package com.talronex.ponypack.signmanager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignListener implements Listener {

	@EventHandler
	public void signBreak(BlockBreakEvent event) {
		if (!SignMethods.checkSign(event.getBlock().getLocation(),
				event.getPlayer())) {
			event.setCancelled(true);
		}
	}

}
