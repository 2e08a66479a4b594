// Stand-in for Bukkit's HumanEntity interface: only the members PonyPack calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.ItemStack;

public interface HumanEntity extends LivingEntity {
	String getName();
	GameMode getGameMode();

	/** What is in hand; an empty hand is AIR. */
	ItemStack getItemInHand();

	/** null empties the hand. */
	void setItemInHand(ItemStack item);
}
