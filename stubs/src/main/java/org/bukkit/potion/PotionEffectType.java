// Stand-in for Bukkit's PotionEffectType: only the types PonyPack uses.
package org.bukkit.potion;

/**
 * Only seven types and no getByName here; Bukkit's class lists every effect.
 */
public final class PotionEffectType {
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
	public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");
	public static final PotionEffectType HUNGER = new PotionEffectType("HUNGER");
	public static final PotionEffectType POISON = new PotionEffectType("POISON");
	public static final PotionEffectType WITHER = new PotionEffectType("WITHER");

	private final String name;

	private PotionEffectType(String name) { this.name = name; }

	@Override
	public String toString() { return name; }
}
