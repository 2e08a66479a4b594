/*
 * Decides whether a player may change a sign block, returning true when the block is not a class
 * sign or the player holds pony.signmaster.
 */
package com.talronex.ponypack.signmanager;

import com.talronex.ponypack.PonyPack;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class SignMethods {

	public static boolean checkSign(Location loc, Player player) {
		boolean noPSign = true;
		if (loc.getBlock().getType() == Material.SIGN_POST || loc.getBlock().getType() == Material.WALL_SIGN) {
			Sign sign = (Sign) loc.getBlock().getState();
			for(String pClass : Arrays.asList(PonyPack.aConfig.getConfig().getString("SignText.Alicorn"), PonyPack.aConfig.getConfig().getString("SignText.Pegasus"), PonyPack.aConfig.getConfig().getString("SignText.Unicorn"), PonyPack.aConfig.getConfig().getString("SignText.Earth"), PonyPack.aConfig.getConfig().getString("SignText.Changeling"), PonyPack.aConfig.getConfig().getString("SignText.Zebra"), PonyPack.aConfig.getConfig().getString("SignText.Griffon"), PonyPack.aConfig.getConfig().getString("SignText.Dragon"))) {
				if (sign.getLine(0).contains(pClass)) {
					noPSign = false;
					// With a player present, the result follows the pony.signmaster permission and
					// a message is sent; with a null player a class sign returns false.
					if (player != null) {
						if (player.hasPermission("pony.signmaster")) {
							player.sendMessage(ChatColor.GREEN + "You just modified a Pony Class sign!");
							return true;
						} else {
							player.sendMessage(ChatColor.RED + "You can't do that!");
							return false;
						}
					}
					return false;
				}
			}
		}
		// Reaching here means the block was not a sign or no configured text matched, so noPSign
		// is still true.
		return noPSign;
	}
	
}
