// Stand-in for Bukkit's BlockIterator: the blocks a ray passes through, from its start block out to maxDistance.
package org.bukkit.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {
	private final World world;
	private final int maxDistance;
	private int x, y, z;
	private final int stepX, stepY, stepZ;
	private double tMaxX, tMaxY, tMaxZ;
	private final double tDeltaX, tDeltaY, tDeltaZ;
	private double travelled;

	/**
	 * Only this world-and-vectors constructor; Bukkit also builds one from a Location or a
	 * LivingEntity.
	 */
	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		this.world = world;
		this.maxDistance = maxDistance;
		double length = direction.length();
		double dx = direction.getX() / length, dy = direction.getY() / length, dz = direction.getZ() / length;
		double px = start.getX(), py = start.getY() + yOffset, pz = start.getZ();
		x = (int) Math.floor(px);
		y = (int) Math.floor(py);
		z = (int) Math.floor(pz);
		stepX = (int) Math.signum(dx);
		stepY = (int) Math.signum(dy);
		stepZ = (int) Math.signum(dz);
		tDeltaX = dx == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dx);
		tDeltaY = dy == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dy);
		tDeltaZ = dz == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dz);
		tMaxX = firstCrossing(px, x, dx);
		tMaxY = firstCrossing(py, y, dy);
		tMaxZ = firstCrossing(pz, z, dz);
	}

	private static double firstCrossing(double p, int cell, double d) {
		if (d > 0) {
			return (cell + 1 - p) / d;
		}
		if (d < 0) {
			return (p - cell) / -d;
		}
		return Double.POSITIVE_INFINITY;
	}

	/**
	 * A maxDistance of 0 yields just the start block here, while in Bukkit 0 means the trace has
	 * no limit.
	 */
	@Override
	public boolean hasNext() { return travelled <= maxDistance; }

	@Override
	public Block next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		Block block = world.getBlockAt(x, y, z);
		if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
			travelled = tMaxX;
			x += stepX;
			tMaxX += tDeltaX;
		} else if (tMaxY <= tMaxZ) {
			travelled = tMaxY;
			y += stepY;
			tMaxY += tDeltaY;
		} else {
			travelled = tMaxZ;
			z += stepZ;
			tMaxZ += tDeltaZ;
		}
		return block;
	}
}
