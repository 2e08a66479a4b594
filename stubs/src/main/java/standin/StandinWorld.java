// Stand-in for a Bukkit world: a block type per coordinate (AIR unless set), sign lines, storm, and its mobs.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class StandinWorld implements World {
	private final StandinServer server;
	private final String name;
	private final Map<String, Material> types = new HashMap<String, Material>();
	private final Map<String, String[]> signLines = new HashMap<String, String[]>();
	final List<StandinEntity> mobs = new ArrayList<StandinEntity>();
	private boolean storm;

	StandinWorld(StandinServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() { return name; }
	/**
	 * Always gives 0, 64, 0; Bukkit gives the spawn point the world itself holds.
	 */
	public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
	public Block getBlockAt(int x, int y, int z) { return new StandinBlock(x, y, z); }
	public int getBlockTypeIdAt(Location location) { return location.getBlock().getType().getId(); }
	public boolean hasStorm() { return storm; }

	/** The weather shows to every player, so the console prints it: [weather] world storm=true. */
	public void setStorm(boolean storm) {
		this.storm = storm;
		server.print("[weather] " + name + " storm=" + storm);
	}

	/**
	 * Only prints the block coordinates to the console; Bukkit shows a lightning flash in the
	 * world.
	 */
	public void strikeLightningEffect(Location l) {
		server.print("[lightning] " + name + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
	}

	/** Sets a sign (SIGN_POST) whose first line is the text. */
	void setSign(int x, int y, int z, String firstLine) {
		StandinBlock block = new StandinBlock(x, y, z);
		block.setType(Material.SIGN_POST);
		signLines.get(block.key())[0] = firstLine;
	}

	/** A block of this world: a place, so two blocks of the same place are equal. */
	final class StandinBlock implements Block {
		private final int x, y, z;

		StandinBlock(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		private StandinWorld world() { return StandinWorld.this; }
		String key() { return x + "," + y + "," + z; }
		public Location getLocation() { return new Location(StandinWorld.this, x, y, z); }

		public Material getType() {
			Material type = types.get(key());
			return type == null ? Material.AIR : type;
		}

		/** A sign's lines are kept while it stays a sign. */
		public void setType(Material type) {
			if (type == Material.AIR) {
				types.remove(key());
			} else {
				types.put(key(), type);
			}
			if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
				if (!signLines.containsKey(key())) {
					signLines.put(key(), new String[] { "", "", "", "" });
				}
			} else {
				signLines.remove(key());
			}
		}

		public Block getRelative(int modX, int modY, int modZ) {
			return new StandinBlock(x + modX, y + modY, z + modZ);
		}

		public Block getRelative(BlockFace face) { return getRelative(face.getModX(), face.getModY(), face.getModZ()); }

		public BlockFace getFace(Block block) {
			for (BlockFace face : BlockFace.values()) {
				if (getRelative(face).equals(block)) {
					return face;
				}
			}
			return null;
		}

		public BlockState getState() {
			final String[] lines = signLines.containsKey(key()) ? signLines.get(key()).clone() : null;
			if (lines != null) {
				return new Sign() {
					public String getLine(int index) { return lines[index]; }
				};
			}
			// This state has an empty body, so it carries neither the block's type nor its place;
			// a Bukkit block state reports both.
			return new BlockState() {
			};
		}

		/** For restoring a block after a cancelled change. */
		String[] signLines() {
			String[] lines = signLines.get(key());
			return lines == null ? null : lines.clone();
		}

		void restore(Material type, String[] lines) {
			setType(type);
			if (lines != null) {
				signLines.put(key(), lines);
			}
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof StandinBlock)) {
				return false;
			}
			StandinBlock b = (StandinBlock) o;
			return b.world() == world() && b.x == x && b.y == y && b.z == z;
		}

		@Override
		public int hashCode() { return ((x * 31 + y) * 31 + z) * 31 + name.hashCode(); }

		@Override
		public String toString() { return getType() + "@" + name + "(" + key() + ")"; }
	}
}
