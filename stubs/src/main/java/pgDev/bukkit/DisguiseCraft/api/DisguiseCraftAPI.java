// Stand-in for DisguiseCraft's API: only the members PonyPack calls; it records each player's disguise by name.
package pgDev.bukkit.DisguiseCraft.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;

public class DisguiseCraftAPI {
	private final Map<String, Disguise> disguises = new HashMap<String, Disguise>();
	private int lastEntityID = 10000;

	public int newEntityID() { return ++lastEntityID; }
	public boolean isDisguised(Player player) { return disguises.containsKey(player.getName()); }
	public Disguise getDisguise(Player player) { return disguises.get(player.getName()); }

	public boolean disguisePlayer(Player player, Disguise disguise) {
		disguises.put(player.getName(), disguise);
		return true;
	}

	/** Changes the player's disguise; PonyPack also calls it to disguise a player who is not disguised yet. */
	public boolean changePlayerDisguise(Player player, Disguise newDisguise) {
		return disguisePlayer(player, newDisguise);
	}

	public boolean undisguisePlayer(Player player) { return disguises.remove(player.getName()) != null; }
}
