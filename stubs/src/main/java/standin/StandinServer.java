// Stand-in for the Bukkit server: players, worlds, plug-ins, event dispatch and a scheduler run by ticks.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class StandinServer implements Server, PluginManager, BukkitScheduler {
	private final List<String> output = new ArrayList<String>();
	private List<String> capture;
	final Map<String, StandinWorld> worlds = new LinkedHashMap<String, StandinWorld>();
	final List<StandinPlayer> players = new ArrayList<StandinPlayer>();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastTaskId;

	/** The console: it may do anything, and its replies are printed as [CONSOLE] text. */
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { print("[CONSOLE] " + message); }
		public String getName() { return "CONSOLE"; }
		public boolean hasPermission(String permission) { return true; }
	};

	public StandinServer() {
		worlds.put("world", new StandinWorld(this, "world"));
		worlds.put("world_nether", new StandinWorld(this, "world_nether"));
	}

	// ---- output ----

	/** Prints a line to System.out and keeps it (in output(), and in the current capture if any). */
	public synchronized void print(String line) {
		System.out.println(line);
		output.add(line);
		if (capture != null) {
			capture.add(line);
		}
	}

	synchronized List<String> output() {
		return new ArrayList<String>(output);
	}

	synchronized void startCapture() {
		capture = new ArrayList<String>();
	}

	synchronized List<String> endCapture() {
		List<String> lines = capture;
		capture = null;
		return lines;
	}

	void error(String text, Throwable t) {
		print("[SEVERE] " + text + ": " + t);
		t.printStackTrace();
	}

	// ---- Server ----

	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }

	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		if (found != null) {
			return found;
		}
		String lower = name.toLowerCase();
		int best = Integer.MAX_VALUE;
		for (StandinPlayer p : players) {
			if (p.getName().toLowerCase().startsWith(lower) && p.getName().length() - lower.length() < best) {
				found = p;
				best = p.getName().length() - lower.length();
			}
		}
		return found;
	}

	public StandinPlayer getPlayerExact(String name) {
		for (StandinPlayer p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public World getWorld(String name) { return worlds.get(name); }
	public PluginManager getPluginManager() { return this; }
	public BukkitScheduler getScheduler() { return this; }

	/** Every entity: the online players, then the mobs of each world. */
	List<StandinEntity> entities() {
		List<StandinEntity> all = new ArrayList<StandinEntity>(players);
		for (StandinWorld w : worlds.values()) {
			all.addAll(w.mobs);
		}
		return all;
	}

	// ---- PluginManager ----

	void addPlugin(Plugin plugin) { plugins.add(plugin); }
	void removePlugin(Plugin plugin) { plugins.remove(plugin); }

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * This stub does not check that the plugin is enabled, unlike Bukkit, which throws
	 * IllegalPluginAccessException for a disabled plugin; here its handlers are still added, and
	 * callEvent skips them for as long as the plugin stays disabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<Method>();
		Collections.addAll(methods, listener.getClass().getMethods());
		Collections.addAll(methods, listener.getClass().getDeclaredMethods());
		for (Method m : methods) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			if (eh == null || m.isBridge() || m.getParameterTypes().length != 1
					|| !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				continue;
			}
			m.setAccessible(true);
			handlers.add(new Handler(plugin, listener, m, eh));
		}
		Collections.sort(handlers, new Comparator<Handler>() {
			public int compare(Handler a, Handler b) {
				return a.annotation.priority().compareTo(b.annotation.priority());
			}
		});
	}

	/**
	 * Hands the event to each handler whose parameter type takes it, from LOWEST to MONITOR priority (in order of
	 * registration within a priority), skipping ignoreCancelled handlers once the event is cancelled.
	 */
	public <T extends Event> T callEvent(T event) {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (!h.plugin.isEnabled() || !h.method.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			if (h.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				h.method.invoke(Modifier.isStatic(h.method.getModifiers()) ? null : h.listener, event);
			} catch (InvocationTargetException e) {
				error("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				error("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e);
			}
		}
		return event;
	}

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler annotation;

		Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.annotation = annotation;
		}
	}

	// ---- BukkitScheduler ----

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return scheduleSyncDelayedTask(plugin, task, 0);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		Task t = new Task(++lastTaskId, plugin, task, currentTick + Math.max(1, delay));
		tasks.add(t);
		return t.id;
	}

	private static final class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long runAt;

		Task(int id, Plugin plugin, Runnable runnable, long runAt) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.runAt = runAt;
		}
	}

	/** One tick: the tasks that are due run (in the order they were scheduled), then every living entity ticks. */
	void tick() {
		currentTick++;
		List<Task> due = new ArrayList<Task>();
		for (Task t : tasks) {
			if (t.runAt <= currentTick) {
				due.add(t);
			}
		}
		tasks.removeAll(due);
		for (Task t : due) {
			if (!t.plugin.isEnabled()) {
				continue;
			}
			try {
				t.runnable.run();
			} catch (RuntimeException | LinkageError e) {
				error("Task #" + t.id + " for " + t.plugin.getName() + " generated an exception", e);
			}
		}
		for (StandinEntity e : entities()) {
			if (e instanceof StandinLiving) {
				((StandinLiving) e).tick();
			}
		}
	}
}
