/*
 * Entry point of the plug-in. On enable it stores itself and its logger in static fields and hooks
 * DisguiseCraft when that plug-in is enabled. It then sets up the data and advanced config
 * accessors, copies missing default files and restores each changeling's learned list. Next it
 * registers listeners for the seven classes, two walking abilities, mana and four watchers, and
 * runs the mana, flight and spell setup. Commands go by name to static handlers, and on disable
 * the data file is saved.
 */
package com.talronex.ponypack;

import com.talronex.ponypack.commands.Pchange;
import com.talronex.ponypack.commands.Pclass;
import com.talronex.ponypack.commands.Pmana;
import com.talronex.ponypack.commands.Pnick;
import com.talronex.ponypack.commands.Psetspawn;
import com.talronex.ponypack.commands.Pspawn;
import com.talronex.ponypack.commands.Pspell;
import com.talronex.ponypack.commands.Pwhois;
import com.talronex.ponypack.miscellaneous.ConfigAccessor;
import com.talronex.ponypack.pclass.Changeling;
import com.talronex.ponypack.pclass.Dragon;
import com.talronex.ponypack.pclass.Earth;
import com.talronex.ponypack.pclass.Griffon;
import com.talronex.ponypack.pclass.Pegasus;
import com.talronex.ponypack.pclass.Unicorn;
import com.talronex.ponypack.pclass.Zebra;
import com.talronex.ponypack.pclass.misc.abilities.CloudWalking;
import com.talronex.ponypack.pclass.misc.abilities.Flight;
import com.talronex.ponypack.pclass.misc.abilities.IceWalking;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.watchers.FlightWatcher;
import com.talronex.ponypack.pclass.misc.watchers.GameModeWatcher;
import com.talronex.ponypack.pclass.misc.watchers.ManaWatcher;
import com.talronex.ponypack.pclass.misc.watchers.NickNameWatcher;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;
import pgDev.bukkit.DisguiseCraft.api.DisguiseCraftAPI;

public class PonyPack extends JavaPlugin {

	/**
	 * Accessor for the data file, which holds class lists, nicks, boxes and the Changelings.Change
	 * lists; onDisable saves it.
	 */
	public static ConfigAccessor dConfig;
	public static ConfigAccessor aConfig;
	private static PonyPack instance;
	public static Logger log;
	/**
	 * Set only when DisguiseCraft is present and enabled at enable time; otherwise it stays null.
	 */
	public static DisguiseCraftAPI dcAPI;

	/**
	 * Copies the named bundled resource into the data folder only when no file exists there, and
	 * saveResource is told not to replace, so edited files are kept.
	 */
	public void saveDefaultConfig(String what) {
		if (!new File(getDataFolder(), what).exists()) {
			getLogger().info("Creating " + what + " file...");
			saveResource(what, false);
		}
	}

	/**
	 * Returns the instance set at the start of onEnable, or null before that.
	 */
	public static PonyPack getInstance() {
		return instance;
	}

	public void onEnable() {
		// Set first because later steps read these statics, and the else branch below needs log.
		instance = this;
		log = this.getLogger();
		Plugin disguises = Bukkit.getServer().getPluginManager()
				.getPlugin("DisguiseCraft");
		if (disguises != null && disguises.isEnabled()) {
			dcAPI = DisguiseCraft.getAPI();
		} else {
			log.info("Disguisecraft not detected.");
		}
		Pclass.init(this);
		dConfig = new ConfigAccessor(this, "data");
		aConfig = new ConfigAccessor(this, "advancedconfig.yml");
		// Each default is copied only when missing, so the first start creates data,
		// advancedconfig.yml and config.yml.
		saveDefaultConfig("data");
		saveDefaultConfig("advancedconfig.yml");
		saveDefaultConfig("config.yml");
		// Each key under Changelings.Change is a player name mapped to that player's learned
		// disguise names, and the selection index restarts at 0 for every loaded player. A missing
		// section loads nothing.
		ConfigurationSection changes = dConfig.getConfig()
				.getConfigurationSection("Changelings.Change");
		if (changes != null) {
			for (String name : changes.getKeys(false)) {
				Mana.availableDisg.put(name, changes.getStringList(name));
				Mana.selectedDisg.put(name, 0);
			}
		}
		getServer().getPluginManager().registerEvents(new Changeling(), this);
		getServer().getPluginManager().registerEvents(new Dragon(), this);
		getServer().getPluginManager().registerEvents(new Earth(), this);
		getServer().getPluginManager().registerEvents(new Griffon(), this);
		getServer().getPluginManager().registerEvents(new Pegasus(), this);
		getServer().getPluginManager().registerEvents(new Unicorn(), this);
		getServer().getPluginManager().registerEvents(new Zebra(), this);
		getServer().getPluginManager().registerEvents(new CloudWalking(), this);
		getServer().getPluginManager().registerEvents(new IceWalking(), this);
		getServer().getPluginManager().registerEvents(new Mana(), this);
		getServer().getPluginManager().registerEvents(new FlightWatcher(),
				this);
		getServer().getPluginManager().registerEvents(new GameModeWatcher(),
				this);
		getServer().getPluginManager().registerEvents(new ManaWatcher(), this);
		getServer().getPluginManager().registerEvents(new NickNameWatcher(),
				this);
		Mana.addMana();
		Flight.addFlight();
		Mana.setSpells();
		log.info("The Pony Pack v3 has been successfully enabled!");
	}

	/**
	 * Matches the command name without regard to case and passes the call to that command's static
	 * handler; pspell gets an extra null argument. An unknown name returns false, which Bukkit
	 * answers with the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		String name = cmd.getName();
		if (name.equalsIgnoreCase("pclass")) {
			return Pclass.command(sender, cmd, label, args);
		} else if (name.equalsIgnoreCase("pchange")) {
			return Pchange.command(sender, cmd, label, args);
		} else if (name.equalsIgnoreCase("pnick")) {
			return Pnick.command(sender, cmd, label, args);
		} else if (name.equalsIgnoreCase("pwhois")) {
			return Pwhois.command(sender, cmd, label, args);
		} else if (name.equalsIgnoreCase("pmana")) {
			return Pmana.command(sender, cmd, label, args);
		} else if (name.equalsIgnoreCase("psetspawn")) {
			return Psetspawn.command(sender, cmd, label, args);
		} else if (name.equalsIgnoreCase("pspawn")) {
			return Pspawn.command(sender, cmd, label, args);
		} else if (name.equalsIgnoreCase("pspell")) {
			return Pspell.command(sender, cmd, label, args, null);
		}
		return false;
	}

	public void onDisable() {
		// Only the data file is saved here; the config files are not written.
		dConfig.saveConfig();
		log.info("The Pony Pack v3 has been successfully disabled!");
	}

}
