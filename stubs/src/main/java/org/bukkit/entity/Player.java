// Stand-in for Bukkit's Player interface: only the members PonyPack calls (getDisplayName and canSee to read them back).
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	InetSocketAddress getAddress();
	boolean isOnline();
	String getDisplayName();
	void setDisplayName(String name);
	boolean getAllowFlight();

	/** Disallowing flight also stops flying. */
	void setAllowFlight(boolean flight);
	boolean isFlying();

	/** Only when flight is allowed. */
	void setFlying(boolean value);
	int getFoodLevel();
	void setFoodLevel(int value);
	void hidePlayer(Player player);
	void showPlayer(Player player);
	boolean canSee(Player player);
}
