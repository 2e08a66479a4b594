// Stand-in for DisguiseCraft's DisguiseType enum: only the types PonyPack uses.
package pgDev.bukkit.DisguiseCraft.disguise;

public enum DisguiseType {
	Player, Chicken, Cow, Sheep, Pig, Ocelot, Wolf, Zombie, Skeleton, Creeper, Villager, Bat, Squid, PigZombie
}
