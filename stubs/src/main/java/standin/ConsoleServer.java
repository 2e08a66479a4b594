// Stand-in for the host: a console server that loads DisguiseCraft and a plug-in, then plays one action per line.
package standin;

/*
 * java -jar stubs/target/stubs.jar <plugin jar or classes folder> <data folder>  (actions on standard input)
 *
 * Actions, one per line (blank lines and # comments are skipped). NAME is an online player; ENTITY is a player
 * name or a mob id (zombie1, cow1, ... as printed by `mob`); coordinates are numbers; WORLD is world (the default)
 * or world_nether.
 *   join NAME | quit NAME | kick NAME [reason]
 *   NAME /cmd args...            a player's command      console /cmd args...   the console's command
 *   NAME chat text...
 *   NAME hold MATERIAL [amount]  (AIR empties the hand)   NAME perm PERMISSION   NAME food N
 *   NAME gamemode SURVIVAL|CREATIVE|ADVENTURE         (PlayerGameModeChangeEvent; creative may fly)
 *   NAME look YAW PITCH          NAME move X Y Z [WORLD]   (PlayerMoveEvent; moves unless cancelled)
 *   NAME sprint on|off           (PlayerToggleSprintEvent)   NAME fly on|off   (only when allowed to fly)
 *   NAME left air | NAME left X Y Z | NAME right air | NAME right X Y Z   (PlayerInteractEvent)
 *   NAME place MATERIAL X Y Z    NAME break X Y Z          (BlockPlaceEvent / BlockBreakEvent; undone if cancelled)
 *   block MATERIAL X Y Z [WORLD] sign X Y Z first line text...   (a SIGN_POST)
 *   mob TYPE X Y Z               ZOMBIE SKELETON CREEPER SPIDER WOLF COW PIG SHEEP CHICKEN; prints [mob] id
 *   ENTITY attack ENTITY N       (EntityDamageByEntityEvent, ENTITY_ATTACK)   damage ENTITY CAUSE N (EntityDamageEvent)
 *   NAME interact ENTITY         (PlayerInteractEntityEvent)   NAME fish ENTITY   (PlayerFishEvent)
 *   NAME shoot X Y Z             (an arrow lands there: ProjectileHitEvent, then 6 PROJECTILE damage to a living
 *                                 entity within 1 block across and 2 up or down)
 *   tick N                       (N ticks: tasks, potion effects, fire)
 *   reload                       (as /reload: the plug-in is disabled, loaded afresh and enabled; players stay)
 *   ENTITY state                 ([state] NAME world x y z yaw pitch gamemode= allowFlight= flying= food= health=
 *                                 fire= effects=[TYPE:amplifier:ticks left] disguise= hand= velocity=)
 *   stop
 * Printed: [Name] text (a message to a player), <DisplayName> message (chat), join/quit/leave messages, [INFO] text
 * (the plug-in's log, or its level), [CONSOLE] text, [mob] id, [death] id, [effect] HURT id, [lightning] world x y z,
 * [kick] NAME: reason, [error] text (a bad action line).
 */

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;
import pgDev.bukkit.DisguiseCraft.disguise.Disguise;

public class ConsoleServer {
	private final StandinServer server = new StandinServer();
	private JavaPlugin plugin;
	private final File pluginFile;
	private final File dataFolder;
	/** The commands of the plug-in's plugin.yml, by name, each with its usage (or null). */
	private final Map<String, String> usages = new HashMap<String, String>();
	private final Map<String, Integer> mobCounts = new HashMap<String, Integer>();
	private int lastPort = 50000;

	/** Starts a fresh server with DisguiseCraft and the plug-in (a jar or a classes folder) enabled. */
	public ConsoleServer(File pluginFile, File dataFolder) {
		Bukkit.setServer(server);
		DisguiseCraft disguiseCraft = new DisguiseCraft();
		File disguiseCraftFolder = new File(dataFolder.getAbsoluteFile().getParentFile(), "DisguiseCraft");
		disguiseCraft.initialize(server, "DisguiseCraft", null, disguiseCraftFolder, logger());
		server.addPlugin(disguiseCraft);
		disguiseCraft.setEnabled(true);
		this.pluginFile = pluginFile;
		this.dataFolder = dataFolder;
		load();
	}

	/** Loads the plug-in afresh (its own class loader) and enables it. */
	private void load() {
		try {
			URLClassLoader loader = new PluginClassLoader(pluginFile.getAbsoluteFile().toURI().toURL());
			URL descriptionUrl = loader.findResource("plugin.yml");
			if (descriptionUrl == null) {
				throw new IllegalArgumentException("no plugin.yml in " + pluginFile);
			}
			YamlConfiguration description = new YamlConfiguration();
			URLConnection connection = descriptionUrl.openConnection();
			connection.setUseCaches(false);
			try (InputStream in = connection.getInputStream()) {
				description.load(in);
			}
			Object commands = description.get("commands");
			if (commands instanceof Map) {
				for (Map.Entry<?, ?> e : ((Map<?, ?>) commands).entrySet()) {
					Object usage = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("usage") : null;
					usages.put(String.valueOf(e.getKey()).toLowerCase(Locale.ROOT), usage == null ? null : usage.toString());
				}
			}
			plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
			// Bukkit does not create a plug-in's data folder; this host does, before onEnable.
			dataFolder.mkdirs();
			plugin.initialize(server, description.getString("name"), pluginFile, dataFolder, logger());
			server.addPlugin(plugin);
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load the plug-in " + pluginFile + ": " + e, e);
		}
		try {
			plugin.setEnabled(true);
		} catch (RuntimeException | LinkageError e) {
			server.error("Error occurred while enabling " + plugin.getName(), e);
		}
	}

	/** Loads the plug-in's own classes itself (fresh static state for each server); the API from the stubs. */
	private static final class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, ConsoleServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null && !name.startsWith("java.") && !name.startsWith("org.bukkit.") && !name.startsWith("pgDev.")
						&& !name.startsWith("standin.") && !name.startsWith("org.yaml.")) {
					try {
						c = findClass(name);
					} catch (ClassNotFoundException e) {
						c = null;
					}
				}
				if (c == null) {
					return super.loadClass(name, resolve);
				}
				if (resolve) {
					resolveClass(c);
				}
				return c;
			}
		}
	}

	/** A plug-in's log: each record printed as [LEVEL] text. */
	private Logger logger() {
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				server.print("[" + r.getLevel() + "] " + new java.util.logging.SimpleFormatter().formatMessage(r));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return logger;
	}

	/** Plays one action line; returns the lines printed meanwhile (they are printed to System.out too). */
	public List<String> play(String line) {
		server.startCapture();
		try {
			String[] w = line.trim().split("\\s+");
			if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
				act(w, line.trim());
			}
		} catch (RuntimeException e) {
			server.print("[error] " + line.trim() + ": " + e.getMessage());
		}
		return server.endCapture();
	}

	/** Every line printed so far. */
	public List<String> output() { return server.output(); }

	/** The online player of that name, or null. */
	public Player player(String name) { return server.getPlayerExact(name); }

	/** Disables the plug-in (once). */
	public void stop() {
		if (plugin.isEnabled()) {
			try {
				plugin.setEnabled(false);
			} catch (RuntimeException | LinkageError e) {
				server.error("Error occurred while disabling " + plugin.getName(), e);
			}
		}
	}

	private void act(String[] w, String line) {
		String a = w[0];
		if (a.equals("stop")) {
			stop();
		} else if (a.equals("reload")) {
			stop();
			server.removePlugin(plugin);
			load();
		} else if (a.equals("join")) {
			join(w[1]);
		} else if (a.equals("quit")) {
			quit(online(w[1]));
		} else if (a.equals("kick")) {
			kick(online(w[1]), w.length > 2 ? rest(line, 2) : "Kicked by an operator.");
		} else if (a.equals("tick")) {
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				server.tick();
			}
		} else if (a.equals("block")) {
			StandinWorld world = world(w.length > 5 ? w[5] : "world");
			world.getBlockAt(num(w[2]), num(w[3]), num(w[4])).setType(Material.valueOf(w[1]));
		} else if (a.equals("sign")) {
			server.worlds.get("world").setSign(num(w[1]), num(w[2]), num(w[3]), rest(line, 4));
		} else if (a.equals("mob")) {
			String type = w[1].toUpperCase(Locale.ROOT);
			Integer count = mobCounts.get(type);
			mobCounts.put(type, count = count == null ? 1 : count + 1);
			String id = type.toLowerCase(Locale.ROOT) + count;
			StandinWorld world = server.worlds.get("world");
			world.mobs.add(StandinLiving.spawn(server, type, id,
					new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))));
			server.print("[mob] " + id);
		} else if (a.equals("damage")) {
			StandinLiving target = living(w[1]);
			target.hurt(new EntityDamageEvent(target, DamageCause.valueOf(w[2]), Double.parseDouble(w[3])));
		} else if (a.equals("console")) {
			command(server.console, rest(line, 1));
		} else if (w.length > 1 && w[1].equals("attack")) {
			StandinLiving target = living(w[2]);
			target.hurt(new EntityDamageByEntityEvent(entity(w[0]), target, DamageCause.ENTITY_ATTACK, Double.parseDouble(w[3])));
		} else if (w.length > 1 && w[1].equals("state")) {
			state(entity(w[0]));
		} else {
			playerAct(online(w[0]), w, line);
		}
	}

	private void playerAct(StandinPlayer p, String[] w, String line) {
		String a = w[1];
		if (a.startsWith("/")) {
			command(p, rest(line, 1));
		} else if (a.equals("chat")) {
			// Fired on the caller's thread here; Bukkit fires a player's chat off the main thread.
			AsyncPlayerChatEvent chat = server.callEvent(new AsyncPlayerChatEvent(p, rest(line, 2)));
			if (!chat.isCancelled()) {
				server.print(String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage()));
			}
		} else if (a.equals("hold")) {
			p.setItemInHand(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
		} else if (a.equals("perm")) {
			p.permissions.add(w[2]);
		} else if (a.equals("food")) {
			p.setFoodLevel(Integer.parseInt(w[2]));
		} else if (a.equals("gamemode")) {
			GameMode mode = GameMode.valueOf(w[2]);
			if (!server.callEvent(new PlayerGameModeChangeEvent(p)).isCancelled()) {
				p.setGameMode(mode);
			}
		} else if (a.equals("look")) {
			p.location.setYaw(Float.parseFloat(w[2]));
			p.location.setPitch(Float.parseFloat(w[3]));
		} else if (a.equals("move")) {
			Location to = new Location(w.length > 5 ? world(w[5]) : p.getWorld(), Double.parseDouble(w[2]),
					Double.parseDouble(w[3]), Double.parseDouble(w[4]), p.location.getYaw(), p.location.getPitch());
			int teleports = p.teleports;
			if (!server.callEvent(new PlayerMoveEvent(p)).isCancelled() && p.teleports == teleports) {
				p.location = to;
			}
		} else if (a.equals("sprint")) {
			server.callEvent(new PlayerToggleSprintEvent(p, on(w[2])));
		} else if (a.equals("fly")) {
			if (p.getAllowFlight() || !on(w[2])) {
				p.setFlying(on(w[2]));
			}
		} else if (a.equals("left") || a.equals("right")) {
			boolean air = w[2].equals("air");
			Action action = a.equals("left") ? (air ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK)
					: (air ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK);
			server.callEvent(new PlayerInteractEvent(p, action, air ? null : block(p, w, 2)));
		} else if (a.equals("place")) {
			StandinWorld.StandinBlock b = block(p, w, 3);
			Material before = b.getType();
			String[] lines = b.signLines();
			b.setType(Material.valueOf(w[2]));
			if (server.callEvent(new BlockPlaceEvent(b, p)).isCancelled()) {
				b.restore(before, lines);
			}
		} else if (a.equals("break")) {
			StandinWorld.StandinBlock b = block(p, w, 2);
			if (!server.callEvent(new BlockBreakEvent(b, p)).isCancelled()) {
				b.setType(Material.AIR);
			}
		} else if (a.equals("interact")) {
			server.callEvent(new PlayerInteractEntityEvent(p, entity(w[2])));
		} else if (a.equals("fish")) {
			server.callEvent(new PlayerFishEvent(p, entity(w[2])));
		} else if (a.equals("shoot")) {
			shoot(p, new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
		} else {
			throw new IllegalArgumentException("unknown action " + a);
		}
	}

	private void join(String name) {
		if (server.getPlayerExact(name) != null) {
			throw new IllegalArgumentException(name + " is online already");
		}
		StandinPlayer p = new StandinPlayer(server, name, server.worlds.get("world").getSpawnLocation(), ++lastPort);
		server.players.add(p);
		String message = server.callEvent(new PlayerJoinEvent(p, ChatColor.YELLOW + name + " joined the game.")).getJoinMessage();
		if (message != null) {
			server.print(message);
		}
	}

	private void quit(StandinPlayer p) {
		String message = server.callEvent(new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game.")).getQuitMessage();
		if (message != null) {
			server.print(message);
		}
		server.players.remove(p);
		p.online = false;
	}

	/** Unless the kick is cancelled, the player sees the reason, the leave message shows and the player quits. */
	private void kick(StandinPlayer p, String reason) {
		PlayerKickEvent kick = server.callEvent(new PlayerKickEvent(p, ChatColor.YELLOW + p.getName() + " left the game."));
		if (kick.isCancelled()) {
			return;
		}
		server.print("[kick] " + p.getName() + ": " + reason);
		if (kick.getLeaveMessage() != null) {
			server.print(kick.getLeaveMessage());
		}
		server.callEvent(new PlayerQuitEvent(p, null));
		server.players.remove(p);
		p.online = false;
	}

	/** Hands a command of the plug-in's plugin.yml to its onCommand; a false answer sends the usage. */
	private void command(CommandSender sender, String text) {
		String[] words = text.substring(text.startsWith("/") ? 1 : 0).trim().split("\\s+");
		String label = words[0];
		String name = label.toLowerCase(Locale.ROOT);
		// The console's command needs the slash too here; Bukkit's console takes it without.
		if (!text.startsWith("/") || !usages.containsKey(name)) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return;
		}
		// Unlike Bukkit, the command's permission in plugin.yml is not checked and aliases are not
		// known.
		Command command = new Command(name) {
		};
		boolean done;
		try {
			done = plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException | LinkageError e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			server.error("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
			return;
		}
		String usage = usages.get(name);
		if (!done && usage != null && !usage.isEmpty()) {
			for (String l : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(l);
			}
		}
	}

	/** The arrow lands: ProjectileHitEvent, then it hits the nearest living entity there (not its shooter). */
	private void shoot(StandinPlayer shooter, Location at) {
		StandinEntity.ShotArrow arrow = new StandinEntity.ShotArrow(server, shooter, at);
		server.callEvent(new ProjectileHitEvent(arrow));
		StandinLiving hit = null;
		for (StandinEntity e : server.entities()) {
			Location l = e.location;
			if (e instanceof StandinLiving && e != shooter && l.getWorld() == at.getWorld() && Math.abs(l.getX() - at.getX()) <= 1
					&& Math.abs(l.getZ() - at.getZ()) <= 1 && Math.abs(l.getY() - at.getY()) <= 2
					&& (hit == null || l.distance(at) < hit.location.distance(at))) {
				hit = (StandinLiving) e;
			}
		}
		if (hit != null) {
			hit.hurt(new EntityDamageByEntityEvent(arrow, hit, DamageCause.PROJECTILE, 6));
		}
	}

	private void state(StandinEntity e) {
		Location l = e.location;
		StringBuilder s = new StringBuilder("[state] " + e.getId() + " " + l.getWorld().getName() + " " + fmt(l.getX()) + " "
				+ fmt(l.getY()) + " " + fmt(l.getZ()) + " " + fmt(l.getYaw()) + " " + fmt(l.getPitch()));
		if (e instanceof StandinPlayer) {
			StandinPlayer p = (StandinPlayer) e;
			s.append(" gamemode=" + p.getGameMode() + " allowFlight=" + p.getAllowFlight() + " flying=" + p.isFlying()
					+ " food=" + p.getFoodLevel());
		}
		if (e instanceof LivingEntity) {
			List<String> effects = new ArrayList<String>();
			for (PotionEffect pe : ((LivingEntity) e).getActivePotionEffects()) {
				effects.add(pe.toString());
			}
			s.append(" health=" + fmt(((LivingEntity) e).getHealth()) + " fire=" + e.getFireTicks() + " effects=" + effects);
		}
		if (e instanceof StandinPlayer) {
			Disguise d = DisguiseCraft.getAPI().getDisguise((Player) e);
			ItemStack hand = ((StandinPlayer) e).getItemInHand();
			s.append(" disguise=" + (d == null ? "none" : d) + " hand=" + hand.getType() + "x" + hand.getAmount());
		}
		if (e instanceof StandinLiving.WolfMob) {
			s.append(" angry=" + ((StandinLiving.WolfMob) e).isAngry());
		}
		s.append(" velocity=" + fmt(e.getVelocity().getX()) + "," + fmt(e.getVelocity().getY()) + "," + fmt(e.getVelocity().getZ()));
		server.print(s.toString());
	}

	private static String fmt(double v) { return String.valueOf(Math.round(v * 100) / 100.0); }

	private static boolean on(String word) {
		if (!word.equals("on") && !word.equals("off")) {
			throw new IllegalArgumentException("say on or off");
		}
		return word.equals("on");
	}

	private static int num(String word) { return (int) Math.floor(Double.parseDouble(word)); }

	/** The text after the first n words of the line. */
	private static String rest(String line, int n) {
		String[] parts = line.split("\\s+", n + 1);
		return parts.length > n ? parts[n] : "";
	}

	private StandinWorld world(String name) {
		StandinWorld world = server.worlds.get(name);
		if (world == null) {
			throw new IllegalArgumentException("no world " + name + " (world, world_nether)");
		}
		return world;
	}

	private StandinWorld.StandinBlock block(StandinPlayer p, String[] w, int at) {
		return (StandinWorld.StandinBlock) p.getWorld().getBlockAt(num(w[at]), num(w[at + 1]), num(w[at + 2]));
	}

	private StandinPlayer online(String name) {
		StandinPlayer p = server.getPlayerExact(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private StandinEntity entity(String id) {
		for (StandinEntity e : server.entities()) {
			if (e.getId().equalsIgnoreCase(id)) {
				return e;
			}
		}
		throw new IllegalArgumentException("no entity " + id);
	}

	private StandinLiving living(String id) {
		Entity e = entity(id);
		if (!(e instanceof StandinLiving)) {
			throw new IllegalArgumentException(id + " is not alive");
		}
		return (StandinLiving) e;
	}

	/** Reads actions from standard input until stop or its end, echoing each as "> line"; then disables the plug-in. */
	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java -jar stubs.jar <plugin jar or classes folder> <data folder>");
			System.exit(2);
		}
		ConsoleServer console = new ConsoleServer(new File(args[0]), new File(args[1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			if (line.equals("stop")) {
				break;
			}
			console.play(line);
		}
		console.stop();
	}
}
