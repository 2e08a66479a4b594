// Stand-in for Bukkit's LivingEntity interface: only the members PonyPack calls (getActivePotionEffects to read them back).
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
	double getHealth();
	double getMaxHealth();
	void setHealth(double health);

	/** Takes the damage straight away (no event); dies at 0. */
	void damage(double amount);
	Location getEyeLocation();

	/** The first block along the look that is not transparent (null: only AIR is), or the last one within reach. */
	Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);

	/** The target block (last) and the block before it. */
	List<Block> getLastTwoTargetBlocks(HashSet<Byte> transparent, int maxDistance);

	/** Adds the effect unless one of the same type is already on (then false). */
	boolean addPotionEffect(PotionEffect effect);
	boolean hasPotionEffect(PotionEffectType type);
	void removePotionEffect(PotionEffectType type);
	Collection<PotionEffect> getActivePotionEffects();
}
