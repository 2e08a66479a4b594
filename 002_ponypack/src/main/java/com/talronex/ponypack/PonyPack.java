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

/**
 * Plugin entry point. It loads the class lists and zones from the data file into static fields,
 * sets up players who are already online, and registers the listeners. Several listeners are
 * registered only when their config option is on.
 */
public class PonyPack extends JavaPlugin {

	public static ConfigAccessor dConfig; // data
	public static ConfigAccessor aConfig; // advancedconfig

	/**
	 * Looked up by name once, when this object is created. Null means no plugin of that name was
	 * found, and both checks in onEnable treat null and disabled the same way.
	 */
	Plugin Disguises = Bukkit.getServer()
			.getPluginManager().getPlugin("DisguiseCraft");

	private static PonyPack instance;
	public static Logger log;
	public static DisguiseCraftAPI dcAPI;

	/**
	 * Copies the bundled resource of the same name into the data folder only when the file is
	 * missing, so an edited file on disk is never overwritten.
	 */
	public void saveDefaultConfig(String fileName) {
		File file = new File(getDataFolder(), fileName);
		if (!file.exists()) {
			getLogger().info("Creating " + fileName + " file...");
			saveResource(fileName, false);
		}
	}

	/**
	 * Returns null until onEnable has run.
	 */
	public static PonyPack getInstance() { return instance; }

	/**
	 * dcAPI stays null unless this runs, which happens only when DisguiseCraft is present and
	 * enabled.
	 */
	public void setupDisguiseCraft() {
		dcAPI = DisguiseCraft.getAPI();
	}

	public void onEnable() {
		// Set first, because the listeners registered below and the scheduled chat task reach the
		// plugin through getInstance() and log.
		instance = this; log = this.getLogger();

		if(Disguises == null || !Disguises.isEnabled()) log.info("Disguisecraft not detected.");
		else setupDisguiseCraft();

		dConfig = new ConfigAccessor(this, "data"); // create a new instance for "data"
		aConfig = new ConfigAccessor(this, "advancedconfig.yml"); // create a new instance for "advancedconfig.yml"

		// The data file has no extension, so the resource name here has to match the one given to
		// its accessor above.
		saveDefaultConfig("data");
		saveDefaultConfig("advancedconfig.yml");
		saveDefaultConfig("config.yml");

		// Bukkit returns an empty list, not null, for a missing path, so a fresh data file gives
		// empty lists.
		Variables.hasJoined = dConfig.getConfig().getStringList("Players.HasJoined");
		com.talronex.ponypack.ponyclass.Variables.boxNames = dConfig.getConfig().getStringList("Boxes.Box-Names");
		for(String box : com.talronex.ponypack.ponyclass.Variables.boxNames)
		{
			// Every box gets all seven keys, and a missing key reads as 0.0. The forced class is
			// stored as a number alongside the bounds.
			HashMap<String, Double> zone = new HashMap<String, Double>();
			for(String key : Arrays.asList("lowX", "highX", "lowY", "highY", "lowZ", "highZ", "forcedClass"))
				zone.put(key, dConfig.getConfig().getDouble("Boxes." + box + "." + key));
			com.talronex.ponypack.ponyclass.Variables.zones.put(box, zone);
		}
		
		com.talronex.ponypack.ponyclass.Variables.alicorn = dConfig.getConfig().getStringList("Players.Alicorn");
		com.talronex.ponypack.ponyclass.Variables.pegasus = dConfig.getConfig().getStringList("Players.Pegasus");
		com.talronex.ponypack.ponyclass.Variables.unicorn = dConfig.getConfig().getStringList("Players.Unicorn");
		com.talronex.ponypack.ponyclass.Variables.earth = dConfig.getConfig().getStringList("Players.Earth");
		com.talronex.ponypack.ponyclass.Variables.changeling = dConfig.getConfig().getStringList("Players.Changeling");
		com.talronex.ponypack.ponyclass.Variables.zebra = dConfig.getConfig().getStringList("Players.Zebra");
		com.talronex.ponypack.ponyclass.Variables.griffon = dConfig.getConfig().getStringList("Players.Griffon");
		com.talronex.ponypack.ponyclass.Variables.dragon = dConfig.getConfig().getStringList("Players.Dragon");

		// Only names under HasEverJoined are checked. A player with an empty disguise list gets no
		// entry at all rather than an empty one.
		for(String name : dConfig.getConfig().getStringList("Players.HasEverJoined"))
			if(!dConfig.getConfig().getStringList("Changelings.Change." + name).isEmpty())
				com.talronex.ponypack.ponyclass.Variables.availableDisg.put(name, dConfig.getConfig().getStringList("Changelings.Change." + name));

		// Players already online when the plugin is enabled, as after a reload, get no join event,
		// so their class state is set up here. The checks are separate ifs, so a name found in
		// several lists gets every matching block, in this order.
		for(Player p : Bukkit.getOnlinePlayers()) // Loops through all online players.
		{
			if(dConfig.getConfig().getStringList("Players.Alicorn") != null) // If the config isn't null...
				if(dConfig.getConfig().getStringList("Players.Alicorn").contains(p.getName())) // And if a player in the config is an Alicorn...
				{
					// Fly values by class are alicorn 1.0, pegasus 0.75, griffon 0.5, and
					// changeling and dragon 0.25.
					Methods.flyMethod(p, 1.0); // Set their flySpeed/walkSpeed
					com.talronex.ponypack.ponyclass.Variables.playerSelectedSpell.put(p.getName(), 1); // Players selected spell is set to 1 (fire)
					p.sendMessage(ChatColor.GREEN+"You're an alicorn! Your selected spell is now fire."); // Give them a message.
					com.talronex.ponypack.ponyclass.Variables.playerMana.put(p.getName(), 100); // And set their mana to 100.
					com.talronex.ponypack.ponyclass.Variables.pSpellTextColor.put(p.getName(), false);
					Methods.manaMethod(p, 4.0); // Fire up their mana bar.
				}

			if(dConfig.getConfig().getStringList("Players.Pegasus") != null)
				if(dConfig.getConfig().getStringList("Players.Pegasus").contains(p.getName()))
				{
					Methods.flyMethod(p, 0.75);
				}

			if(dConfig.getConfig().getStringList("Players.Unicorn") != null)
				if(dConfig.getConfig().getStringList("Players.Unicorn").contains(p.getName()))
				{
					com.talronex.ponypack.ponyclass.Variables.playerSelectedSpell.put(p.getName(), 1); // Players selected spell is set to 1 (fire)
					p.sendMessage(ChatColor.GREEN+"You're a unicorn! Your selected spell is now fire."); // Give them a message.
					com.talronex.ponypack.ponyclass.Variables.playerMana.put(p.getName(), 100); // And set their mana to 100.
					com.talronex.ponypack.ponyclass.Variables.pSpellTextColor.put(p.getName(), false);
					Methods.manaMethod(p, 3.0); // Fire up their mana bar.
				}

			if(dConfig.getConfig().getStringList("Players.Changeling") != null)
				if(dConfig.getConfig().getStringList("Players.Changeling").contains(p.getName()))
				{
					Methods.flyMethod(p, 0.25);
					com.talronex.ponypack.ponyclass.Variables.listIt.put(p.getName(), 0);
					com.talronex.ponypack.ponyclass.Variables.playerMana.put(p.getName(), 100); // And set their mana to 100.
					com.talronex.ponypack.ponyclass.Variables.pSpellTextColor.put(p.getName(), false);
					Methods.manaMethod(p, 2.0); // Fire up their mana bar.
				}

			if(dConfig.getConfig().getStringList("Players.Zebra") != null)
				if(dConfig.getConfig().getStringList("Players.Zebra").contains(p.getName()))
				{
					com.talronex.ponypack.ponyclass.Variables.playerMana.put(p.getName(), 100); // And set their mana to 100.
					Methods.manaMethod(p, 3.0); // Fire up their mana bar.
				}

			if(dConfig.getConfig().getStringList("Players.Griffon") != null)
				if(dConfig.getConfig().getList("Players.Griffon").contains(p.getName()))
				{
					Methods.flyMethod(p, 0.5);
				}

			if(dConfig.getConfig().getStringList("Players.Dragon") != null)
				if(dConfig.getConfig().getStringList("Players.Dragon").contains(p.getName()))
				{
					com.talronex.ponypack.ponyclass.Variables.playerMana.put(p.getName(), 100); // And set their mana to 100.
					Methods.manaMethod(p, 3.0); // Fire up their mana bar.
					Methods.flyMethod(p ,0.25);
				}
		}
		// Listeners are registered only after the lists above are filled, so no handler runs
		// before they are loaded.
		getServer().getPluginManager().registerEvents(new ForcedZones(), this);
		getServer().getPluginManager().registerEvents(new RequiredSecListener(), this); // Register "RequiredSecListener.java"
		getServer().getPluginManager().registerEvents(new SecListener(), this);
		getServer().getPluginManager().registerEvents(new ChatManager(), this); // Register "ChatManager.java"
		getServer().getPluginManager().registerEvents(new SignClassSelect(), this); // Register "SignClassSelect.java"
		getServer().getPluginManager().registerEvents(new SignListener(), this); // Register "SignListener.java"
		getServer().getPluginManager().registerEvents(new Universal(), this); // Register "Universal.java"
		// Option flags are read once here, so changing one in config.yml takes effect only on the
		// next enable.
		if(getConfig().getBoolean("Chat-Options.Filter-Enabled")) // If "Filter-Enabled" is set to True
			getServer().getPluginManager().registerEvents(new Filter(), this); // Register "Filter.java"
		getServer().getPluginManager().registerEvents(new Alicorn(), this); // Register "Alicorn.java"
		getServer().getPluginManager().registerEvents(new Pegasus(), this); // Register "Pegasus.java"
		getServer().getPluginManager().registerEvents(new Unicorn(), this); // Register "Unicorn.java"
		getServer().getPluginManager().registerEvents(new Earth(), this); // Register "Earth.java"
		// Changelings also need DisguiseCraft. Without it no Changeling listener is registered,
		// even when the option is on.
		if(getConfig().getBoolean("Options.Changeling-Enabled")) // If "Changeling-Enabled" is set to True in "config.yml"...
			if(Disguises == null || !Disguises.isEnabled())
			{}
			else getServer().getPluginManager().registerEvents(new Changeling(), this); // Register "Changeling.java"
		if(getConfig().getBoolean("Options.Zebra-Enabled")) // If "Zebra-Enabled" is set to True in "config.yml"...
			getServer().getPluginManager().registerEvents(new Zebra(), this); // Register "Zebra.java"
		if(getConfig().getBoolean("Options.Griffon-Enabled")) // If "Griffon-Enabled" is set to True in "config.yml"...
			getServer().getPluginManager().registerEvents(new Griffon(), this); // Register "Griffon.java"
		if(getConfig().getBoolean("Options.Dragon-Enabled")) // If "Dragon-Enabled" is set to True in "config.yml"...
			getServer().getPluginManager().registerEvents(new Dragon(), this); // Register "Dragon.java"
		if(getConfig().getBoolean("Options.CloudWalk-Enabled"))
			getServer().getPluginManager().registerEvents(new CloudWalking(), this);

		log.info("The Pony Pack v2.x.x has been successfully enabled!");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return Commands.onCommand(sender, cmd, label, args); // Hand the command over to Commands.java.
	}
	public void onDisable() { Methods.saveClassesConf(); dConfig.saveConfig(); // Save the class lists and the data file.
	log.info("The Pony Pack v2.x.x has been successfully disabled!"); }

}
