// Stand-in for Bukkit's Player: a client at 127.0.0.1 whose every received message is printed as [Name] text.
package standin;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandinPlayer extends StandinLiving implements Player {
	private final InetSocketAddress address;
	private String displayName;
	boolean online = true;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private boolean flying;
	private int food = 20;
	private ItemStack hand;
	final Set<String> permissions = new HashSet<String>();
	private final Set<String> hidden = new HashSet<String>();
	/** Counts teleports, so that a move knows whether a listener teleported the player. */
	int teleports;

	StandinPlayer(StandinServer server, String name, Location at, int port) {
		super(server, name, at, 20, 1.62);
		this.displayName = name;
		this.address = new InetSocketAddress("127.0.0.1", port);
	}

	public String getName() { return id; }
	public void sendMessage(String message) { server.print("[" + id + "] " + message); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public InetSocketAddress getAddress() { return address; }
	public boolean isOnline() { return online; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public GameMode getGameMode() { return gameMode; }

	/** As a game mode change does: creative may fly, survival and adventure may not (and stop flying). */
	void setGameMode(GameMode mode) {
		gameMode = mode;
		setAllowFlight(mode == GameMode.CREATIVE);
	}

	public boolean getAllowFlight() { return allowFlight; }

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight) {
			flying = false;
		}
	}

	public boolean isFlying() { return flying; }

	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		flying = value;
	}

	public int getFoodLevel() { return food; }
	public void setFoodLevel(int value) { food = value; }

	public ItemStack getItemInHand() {
		if (hand == null || hand.getAmount() <= 0) {
			hand = null;
			return new ItemStack(Material.AIR, 0);
		}
		return hand;
	}

	public void setItemInHand(ItemStack item) { hand = item == null || item.getType() == Material.AIR ? null : item; }
	public void hidePlayer(Player player) { hidden.add(player.getName()); }
	public void showPlayer(Player player) { hidden.remove(player.getName()); }
	public boolean canSee(Player player) { return !hidden.contains(player.getName()); }

	@Override
	public boolean teleport(Location to) {
		teleports++;
		return super.teleport(to);
	}

	/** A player who dies respawns at the spawn of the first world, healed and fed. */
	@Override
	void die() {
		// No PlayerDeathEvent or PlayerRespawnEvent is fired here, unlike Bukkit, and the player
		// respawns at once without a respawn screen.
		server.print("[death] " + id);
		heal();
		food = 20;
		teleport(server.worlds.get("world").getSpawnLocation());
	}
}
