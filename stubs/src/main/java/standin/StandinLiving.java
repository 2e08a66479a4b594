// Stand-in for Bukkit's living entities: health, potion effects that run out, look and target blocks; and the mobs.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Wolf;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.BlockIterator;

public abstract class StandinLiving extends StandinEntity implements LivingEntity {
	private final double maxHealth;
	private double health;
	private final double eyeHeight;
	/** The effects on, each with the ticks it has left. */
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	StandinLiving(StandinServer server, String id, Location location, double maxHealth, double eyeHeight) {
		super(server, id, location);
		this.maxHealth = maxHealth;
		this.health = maxHealth;
		this.eyeHeight = eyeHeight;
	}

	public double getHealth() { return health; }
	public double getMaxHealth() { return maxHealth; }

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
		}
		this.health = health;
		if (health == 0) {
			die();
		}
	}

	/**
	 * This stub fires no damage event, unlike Bukkit, where damage goes through the game's damage
	 * handling and fires an EntityDamageEvent; here health just drops by the amount, floored at 0,
	 * and an entity already at 0 takes nothing.
	 */
	public void damage(double amount) {
		if (health > 0) {
			setHealth(Math.max(0, health - amount));
		}
	}

	/** Fires the damage event; unless it is cancelled the entity loses its final damage. Creative players take none. */
	void hurt(EntityDamageEvent event) {
		if (this instanceof StandinPlayer && ((StandinPlayer) this).getGameMode() == GameMode.CREATIVE) {
			return;
		}
		server.callEvent(event);
		if (!event.isCancelled()) {
			if (this instanceof WolfMob && event instanceof EntityDamageByEntityEvent
					&& ((EntityDamageByEntityEvent) event).getDamager() instanceof StandinPlayer) {
				((WolfMob) this).angry = true;
			}
			damage(event.getDamage());
		}
	}

	/** A mob leaves its world; a player respawns (see StandinPlayer). */
	void die() {
		server.print("[death] " + id);
		((StandinWorld) getWorld()).mobs.remove(this);
	}

	void heal() {
		health = maxHealth;
		effects.clear();
		fireTicks = 0;
	}

	public Location getEyeLocation() {
		Location eye = getLocation();
		eye.setY(eye.getY() + eyeHeight);
		return eye;
	}

	private List<Block> lineOfSight(HashSet<Byte> transparent, int maxDistance) {
		List<Block> line = new ArrayList<Block>();
		Location eye = getEyeLocation();
		BlockIterator it = new BlockIterator(getWorld(), eye.toVector(), eye.getDirection(), 0, maxDistance);
		while (it.hasNext()) {
			Block b = it.next();
			line.add(b);
			int id = b.getType().getId();
			if (transparent == null ? b.getType() != Material.AIR : !transparent.contains((byte) id)) {
				break;
			}
		}
		return line;
	}

	/**
	 * This stub puts no cap on maxDistance, unlike Bukkit, which limits the sight line to 120
	 * blocks; here a larger value walks the whole distance.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		List<Block> line = lineOfSight(transparent, maxDistance);
		return line.get(line.size() - 1);
	}

	public List<Block> getLastTwoTargetBlocks(HashSet<Byte> transparent, int maxDistance) {
		List<Block> line = lineOfSight(transparent, maxDistance);
		return new ArrayList<Block>(line.subList(Math.max(0, line.size() - 2), line.size()));
	}

	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<PotionEffect>(effects.values()); }

	/** One tick: each effect has a tick less (and ends at 0); a burning entity takes 1 FIRE_TICK damage each second. */
	void tick() {
		for (PotionEffect e : new ArrayList<PotionEffect>(effects.values())) {
			if (e.getDuration() <= 1) {
				effects.remove(e.getType());
			} else {
				effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier()));
			}
		}
		if (fireTicks > 0) {
			if (fireTicks % 20 == 0) {
				hurt(new EntityDamageEvent(this, DamageCause.FIRE_TICK, 1));
			}
			fireTicks--;
		}
	}

	/** A mob: an animal such as COW (LivingEntity), a Monster such as ZOMBIE, or a WOLF. */
	static StandinLiving spawn(StandinServer server, String type, String id, Location at) {
		if (type.equals("ZOMBIE") || type.equals("SKELETON") || type.equals("CREEPER")) {
			return new MonsterMob(server, id, at, 20);
		} else if (type.equals("SPIDER")) {
			return new MonsterMob(server, id, at, 16);
		} else if (type.equals("WOLF")) {
			return new WolfMob(server, id, at);
		} else if (type.equals("COW") || type.equals("PIG")) {
			return new Animal(server, id, at, 10);
		} else if (type.equals("SHEEP")) {
			return new Animal(server, id, at, 8);
		} else if (type.equals("CHICKEN")) {
			return new Animal(server, id, at, 4);
		}
		throw new IllegalArgumentException("unknown mob " + type
				+ " (ZOMBIE, SKELETON, CREEPER, SPIDER, WOLF, COW, PIG, SHEEP, CHICKEN)");
	}

	static final class Animal extends StandinLiving {
		Animal(StandinServer server, String id, Location at, double maxHealth) {
			super(server, id, at, maxHealth, 1.0);
		}
	}

	static final class MonsterMob extends StandinLiving implements Monster {
		MonsterMob(StandinServer server, String id, Location at, double maxHealth) {
			super(server, id, at, maxHealth, 1.6);
		}
	}

	static final class WolfMob extends StandinLiving implements Wolf {
		boolean angry;

		WolfMob(StandinServer server, String id, Location at) { super(server, id, at, 8, 0.8); }
		public boolean isAngry() { return angry; }
	}
}
