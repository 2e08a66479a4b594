/*
 * Starts the plugin by loading saved player and zone data from the data file into the shared
 * static collections of the ponyclass Variables class. It then reapplies class effects to players
 * already online and registers event listeners, some only when a config option is on. Config
 * accessors, the logger, the DisguiseCraft API and the instance sit in static fields, so listeners
 * reach them once onEnable has run. Commands go to the Commands class, and on shutdown class data
 * is saved before the data file.
 */
package com.talronex.ponypack;

import com.talronex.ponypack.chat.ChatManager;
import com.talronex.ponypack.chat.Filter;
import com.talronex.ponypack.miscellaneous.ConfigAccessor;
import com.talronex.ponypack.ponyclass.Alicorn;
import com.talronex.ponypack.ponyclass.Changeling;
import com.talronex.ponypack.ponyclass.CloudWalking;
import com.talronex.ponypack.ponyclass.Dragon;
import com.talronex.ponypack.ponyclass.Earth;
import com.talronex.ponypack.ponyclass.ForcedZones;
import com.talronex.ponypack.ponyclass.Griffon;
import com.talronex.ponypack.ponyclass.Methods;
import com.talronex.ponypack.ponyclass.Pegasus;
import com.talronex.ponypack.ponyclass.Unicorn;
import com.talronex.ponypack.ponyclass.Zebra;
import com.talronex.ponypack.security.RequiredSecListener;
import com.talronex.ponypack.security.SecListener;
import com.talronex.ponypack.security.Variables;
import com.talronex.ponypack.signmanager.SignClassSelect;
import com.talronex.ponypack.signmanager.SignListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;
import pgDev.bukkit.DisguiseCraft.api.DisguiseCraftAPI;

public class PonyPack extends JavaPlugin {

	/**
	 * Accessor for the "data" file holding class lists, zones, join records and changeling
	 * disguise lists; it stays null until onEnable assigns it.
	 */
	public static ConfigAccessor dConfig;
	public static ConfigAccessor aConfig;
	/**
	 * Looked up when the plugin object is created, before onEnable runs; it is null if no plugin
	 * named DisguiseCraft is loaded then, which skips both the API setup and the Changeling
	 * listener.
	 */
	Plugin Disguises = Bukkit.getServer().getPluginManager()
			.getPlugin("DisguiseCraft");
	/**
	 * Assigned as the first step of onEnable, so getInstance returns null before that.
	 */
	private static PonyPack instance;
	public static Logger log;
	/**
	 * Only setupDisguiseCraft assigns this, so it stays null when DisguiseCraft was missing or
	 * disabled at enable time.
	 */
	public static DisguiseCraftAPI dcAPI;

	/**
	 * Copies the bundled resource of that name into the data folder only when no such file exists
	 * there, so an edited existing file is kept as it is.
	 */
	public void saveDefaultConfig(String what) {
		File file = new File(getDataFolder(), what);
		if (!file.exists()) {
			getLogger().info("Creating " + what + " file...");
			saveResource(what, false);
		}
	}

	public static PonyPack getInstance() {
		return instance;
	}

	public void setupDisguiseCraft() {
		dcAPI = DisguiseCraft.getAPI();
	}

	@SuppressWarnings("deprecation")
	public void onEnable() {
		instance = this;
		// The logger must be set before the DisguiseCraft check, which logs when the plugin is
		// absent.
		log = this.getLogger();
		if (Disguises != null && Disguises.isEnabled()) {
			setupDisguiseCraft();
		} else {
			log.info("Disguisecraft not detected.");
		}
		dConfig = new ConfigAccessor(this, "data");
		aConfig = new ConfigAccessor(this, "advancedconfig.yml");
		// The three default files are written only after both accessors are created; a file
		// already present is left untouched.
		saveDefaultConfig("data");
		saveDefaultConfig("advancedconfig.yml");
		saveDefaultConfig("config.yml");
		Variables.hasJoined = dConfig.getConfig().getStringList(
				"Players.HasJoined");
		com.talronex.ponypack.ponyclass.Variables.boxNames = dConfig
				.getConfig().getStringList("Boxes.Box-Names");
		// Each box name becomes a map from the seven keys below to values read as doubles, so
		// forcedClass is stored as a number too; a missing key reads as 0.0.
		for (String box : com.talronex.ponypack.ponyclass.Variables.boxNames) {
			HashMap<String, Double> zone = new HashMap<String, Double>();
			for (String key : Arrays.asList("lowX", "highX", "lowY", "highY",
					"lowZ", "highZ", "forcedClass")) {
				zone.put(key, dConfig.getConfig().getDouble("Boxes." + box + "." + key));
			}
			com.talronex.ponypack.ponyclass.Variables.zones.put(box, zone);
		}
		// Only players in Players.HasEverJoined are checked, and a disguise list is kept in memory
		// only when the list at Changelings.Change.<name>.<name> is non-empty.
		List<String> hasJoinedToCheck = dConfig.getConfig().getStringList(
				"Players.HasEverJoined");
		for (String checking : hasJoinedToCheck) {
			if (!dConfig.getConfig().getStringList(
					"Changelings.Change." + checking + "." + checking).isEmpty()) {
				com.talronex.ponypack.ponyclass.Variables.availableDisg.put(
						checking, dConfig.getConfig().getStringList(
								"Changelings.Change." + checking + "."
										+ checking));
			}
		}
		com.talronex.ponypack.ponyclass.Variables.alicorn = dConfig.getConfig()
				.getStringList("Players.Alicorn");
		com.talronex.ponypack.ponyclass.Variables.pegasus = dConfig.getConfig()
				.getStringList("Players.Pegasus");
		com.talronex.ponypack.ponyclass.Variables.unicorn = dConfig.getConfig()
				.getStringList("Players.Unicorn");
		com.talronex.ponypack.ponyclass.Variables.earth = dConfig.getConfig()
				.getStringList("Players.Earth");
		com.talronex.ponypack.ponyclass.Variables.changeling = dConfig
				.getConfig().getStringList("Players.Changeling");
		com.talronex.ponypack.ponyclass.Variables.zebra = dConfig.getConfig()
				.getStringList("Players.Zebra");
		com.talronex.ponypack.ponyclass.Variables.griffon = dConfig.getConfig()
				.getStringList("Players.Griffon");
		com.talronex.ponypack.ponyclass.Variables.dragon = dConfig.getConfig()
				.getStringList("Players.Dragon");
		// Reapplies class effects to players who are online already, such as after a reload,
		// because they will not fire a join event. Classes come from the config lists, not the
		// Variables lists just loaded, and flyMethod is called without the flyMethoded check the
		// join handler uses. Each check is separate, so a player in both the Alicorn and Unicorn
		// lists has manaMethod called with 4 and then with 3. Earth players get nothing here.
		for (Player p : Bukkit.getOnlinePlayers()) {
			// getList returns null for a missing path, so the null test must come before contains.
			if (dConfig.getConfig().getList("Players.Alicorn") != null
					&& dConfig.getConfig().getList("Players.Alicorn")
							.contains(p.getName())) {
				Methods.flyMethod(p, 1.0);
				com.talronex.ponypack.ponyclass.Variables.playerSelectedSpell
						.put(p.getName(), 1);
				p.sendMessage(ChatColor.GREEN
						+ "You're an alicorn! Your selected spell is now fire.");
				com.talronex.ponypack.ponyclass.Variables.playerMana.put(
						p.getName(), 100);
				com.talronex.ponypack.ponyclass.Variables.pSpellTextColor
						.put(p.getName(), false);
				Methods.manaMethod(p, 4D);
			}
			if (dConfig.getConfig().getList("Players.Pegasus") != null
					&& dConfig.getConfig().getList("Players.Pegasus")
							.contains(p.getName())) {
				Methods.flyMethod(p, 0.75);
			}
			if (dConfig.getConfig().getList("Players.Unicorn") != null
					&& dConfig.getConfig().getList("Players.Unicorn")
							.contains(p.getName())) {
				com.talronex.ponypack.ponyclass.Variables.playerSelectedSpell
						.put(p.getName(), 1);
				p.sendMessage(ChatColor.GREEN
						+ "You're a unicorn! Your selected spell is now fire.");
				com.talronex.ponypack.ponyclass.Variables.playerMana.put(
						p.getName(), 100);
				com.talronex.ponypack.ponyclass.Variables.pSpellTextColor
						.put(p.getName(), false);
				Methods.manaMethod(p, 3D);
			}
			if (dConfig.getConfig().getList("Players.Changeling") != null
					&& dConfig.getConfig().getList("Players.Changeling")
							.contains(p.getName())) {
				// Changelings also get listIt set to 0, which the join handler does not do.
				Methods.flyMethod(p, 0.25);
				com.talronex.ponypack.ponyclass.Variables.listIt.put(
						p.getName(), 0);
				com.talronex.ponypack.ponyclass.Variables.playerMana.put(
						p.getName(), 100);
				com.talronex.ponypack.ponyclass.Variables.pSpellTextColor
						.put(p.getName(), false);
				Methods.manaMethod(p, 2D);
			}
			if (dConfig.getConfig().getList("Players.Zebra") != null
					&& dConfig.getConfig().getList("Players.Zebra")
							.contains(p.getName())) {
				com.talronex.ponypack.ponyclass.Variables.playerMana.put(
						p.getName(), 100);
				Methods.manaMethod(p, 3D);
			}
			if (dConfig.getConfig().getList("Players.Griffon") != null
					&& dConfig.getConfig().getList("Players.Griffon")
							.contains(p.getName())) {
				Methods.flyMethod(p, 0.5);
			}
			if (dConfig.getConfig().getList("Players.Dragon") != null
					&& dConfig.getConfig().getList("Players.Dragon")
							.contains(p.getName())) {
				com.talronex.ponypack.ponyclass.Variables.playerMana.put(
						p.getName(), 100);
				Methods.manaMethod(p, 3D);
				Methods.flyMethod(p, 0.25D);
			}
		}

		// Register important events
		getServer().getPluginManager().registerEvents(new ForcedZones(), this);
		getServer().getPluginManager().registerEvents(
				new RequiredSecListener(), this);
		getServer().getPluginManager().registerEvents(new SecListener(), this);
		getServer().getPluginManager().registerEvents(new ChatManager(), this);
		getServer().getPluginManager().registerEvents(new SignClassSelect(),
				this);
		getServer().getPluginManager().registerEvents(new SignListener(), this);
		getServer().getPluginManager().registerEvents(new Universal(), this);
		// getBoolean gives false for a missing option, so the chat filter and the optional classes
		// below stay unregistered unless their option is explicitly true.
		if (getConfig().getBoolean("Chat-Options.Filter-Enabled")) {
			getServer().getPluginManager().registerEvents(new Filter(), this);
		}
		// Register class events
		getServer().getPluginManager().registerEvents(new Alicorn(), this);
		getServer().getPluginManager().registerEvents(new Pegasus(), this);
		getServer().getPluginManager().registerEvents(new Unicorn(), this);
		getServer().getPluginManager().registerEvents(new Earth(), this);
		// Changeling needs both its option and DisguiseCraft loaded and enabled, the same test
		// that decides whether dcAPI is set.
		if (getConfig().getBoolean("Options.Changeling-Enabled")
				&& Disguises != null && Disguises.isEnabled()) {
			getServer().getPluginManager().registerEvents(new Changeling(),
					this);
		}
		if (getConfig().getBoolean("Options.Zebra-Enabled")) {
			getServer().getPluginManager().registerEvents(new Zebra(), this);
		}
		if (getConfig().getBoolean("Options.Griffon-Enabled")) {
			getServer().getPluginManager().registerEvents(new Griffon(), this);
		}
		if (getConfig().getBoolean("Options.Dragon-Enabled")) {
			getServer().getPluginManager().registerEvents(new Dragon(), this);
		}
		if (getConfig().getBoolean("Options.CloudWalk-Enabled")) {
			getServer().getPluginManager().registerEvents(new CloudWalking(),
					this);
		}
		log.info("The Pony Pack v2.x.x has been successfully enabled!");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Every command is handed to Commands.onCommand, and its result goes back to Bukkit
		// unchanged.
		return Commands.onCommand(sender, cmd, label, args);
	}

	public void onDisable() {
		// Class data is saved through Methods before dConfig is written, the same order the join
		// handler uses.
		Methods.saveClassesConf();
		dConfig.saveConfig();
		log.info("The Pony Pack v2.x.x has been successfully disabled!");
	}

}
