// Stand-in for Bukkit's Material enum (pre-1.13 names): only the materials PonyPack uses, with their legacy ids.
package org.bukkit;

public enum Material {
	AIR(0), STATIONARY_WATER(9), BROWN_MUSHROOM(39), RED_MUSHROOM(40), SIGN_POST(63), WALL_SIGN(68), ICE(79),
	SNOW_BLOCK(80), COAL(263), STICK(280), SNOW_BALL(332), RAW_FISH(349), COOKED_FISH(350);

	private final int id;

	Material(int id) { this.id = id; }
	public int getId() { return id; }
}
