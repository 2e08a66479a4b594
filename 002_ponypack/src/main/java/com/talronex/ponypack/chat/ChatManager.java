package com.talronex.ponypack.chat;

import com.talronex.ponypack.PonyPack;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Chat listeners for color stripping, the BoonDollars reward and class prefixes. All three run at
 * HIGHEST priority on the chat thread, which may not be the main thread, so no order among them
 * should be relied on.
 */
public class ChatManager implements Listener {

	/**
	 * Strips & color and format codes from players without pony.color, unless
	 * Chat-Options.Anyone-Can-Color is true.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onChatColor(AsyncPlayerChatEvent event)
	{
		if(!PonyPack.getInstance().getConfig().getBoolean("Chat-Options.Anyone-Can-Color")) //If anyone can color is not true...
			if(!event.getPlayer().hasPermission("pony.color"))
			{
				// Each replace removes one code case-insensitively, so "&A" goes as well as "&a".
				// A removal can join leftovers into a new code, e.g. "&&cc" becomes "&c", which
				// the check after the last replace catches.
				event.setMessage(event.getMessage().replaceAll("(?ism)&1",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&2",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&3",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&4",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&5",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&6",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&7",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&8",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&9",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&0",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&a",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&b",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&c",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&d",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&e",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&f",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&k",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&l",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&m",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&n",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&o",""));
		        event.setMessage(event.getMessage().replaceAll("(?ism)&r",""));
		        // Runs the whole pass again while any code remains. Each pass removes at least two
		        // characters, so the recursion ends.
		        if(event.getMessage().matches("(?ism).*&[0-9a-fk-or].*"))
		        	onChatColor(event);
			}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public static void onChatEgg(AsyncPlayerChatEvent event)
	{
		// The whole message must equal one of three phrases, ignoring case, with an optional
		// trailing "." or "!". The reward is given only while the player has no BoonDollars entry,
		// and once it is set, repeating the phrase only gets the refusal message.
		if(event.getMessage().equalsIgnoreCase("alex is sexy") ||
			event.getMessage().equalsIgnoreCase("alex is sexy.") ||
			event.getMessage().equalsIgnoreCase("alex is sexy!"))
			if(PonyPack.dConfig.getConfig().get("Player-Info." + event.getPlayer().getName() + ".BoonDollars") == null)
			{
				final String name = event.getPlayer().getName(); // The data is written on the main thread, not on the chat's.
				Bukkit.getScheduler().scheduleSyncDelayedTask(PonyPack.getInstance(), new Runnable() { public void run() { PonyPack.dConfig.getConfig().set("Player-Info." + name + ".BoonDollars", 25); } });
				event.getPlayer().sendMessage(ChatColor.GREEN+"[PonyPack]:"+ChatColor.AQUA+" You got some BoonDollars!");
			}
			else event.getPlayer().sendMessage(ChatColor.RED+"You can't use that now! You have 25 BoonDollars.");
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent event)
	{
		// Prefixes come from advancedconfig.yml and the nick from the data file. "&" is turned
		// into "§" in both so that color codes take effect.
		if(PonyPack.getInstance().getConfig().getBoolean("Chat-Options.Formatter-Enabled")) //If the formatting has been enabled in the configuration.
		{
			// Without a nick, the prefix goes in front of the event's existing format. With one,
			// the format is rebuilt as prefix, <nick> and the message, which drops the player's
			// own name. "%" in the nick is doubled so it prints as text, e.g. "50%" becomes "50%%"
			// and shows as "50%".
			if(PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick") == null) // If a player has no nick
			{
				// The first list holding the name wins, in the order alicorn, pegasus, unicorn,
				// earth, changeling, zebra, griffon, dragon. With no class and no nick the format
				// is left unchanged. Only the dragon prefix gets a space added after it.
				if(com.talronex.ponypack.ponyclass.Variables.alicorn.contains(event.getPlayer().getName())) // If the player is an alicorn.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Alicorn").replaceAll("&", "§")+event.getFormat()); // Change their prefix to the Alicorn prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.pegasus.contains(event.getPlayer().getName())) // If the player is a pegasus.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Pegasus").replaceAll("&","§")+event.getFormat()); // Change their prefix to the Pegasus prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.unicorn.contains(event.getPlayer().getName())) // If the player is a unicorn.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Unicorn").replaceAll("&","§")+event.getFormat()); // Change their prefix to the Unicorn prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.earth.contains(event.getPlayer().getName())) // If the player is an Earth pony
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Earth").replaceAll("&","§")+event.getFormat()); // Change their prefix to the Earth prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.changeling.contains(event.getPlayer().getName())) // If player is a changeling.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Changeling").replaceAll("&", "§")+event.getFormat()); // Changeling prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.zebra.contains(event.getPlayer().getName())) // If the player is a zebra.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Zebra").replaceAll("&", "§")+event.getFormat()); // Zebra prefix
				else if(com.talronex.ponypack.ponyclass.Variables.griffon.contains(event.getPlayer().getName())) // If the player is a griffon.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Griffon").replaceAll("&", "§")+event.getFormat()); // Griffon prefix
				else if(com.talronex.ponypack.ponyclass.Variables.dragon.contains(event.getPlayer().getName())) // If the players a dragon.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Dragon").replaceAll("&", "§") + " " + event.getFormat()); // Dragon prefix
			}
			else
			{
				// The message goes in as the %2$s format argument
				if(com.talronex.ponypack.ponyclass.Variables.alicorn.contains(event.getPlayer().getName())) // If the player is an alicorn.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Alicorn").replaceAll("&", "§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Change their prefix to the Alicorn prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.pegasus.contains(event.getPlayer().getName())) // If the player is a pegasus.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Pegasus").replaceAll("&","§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Change their prefix to the Pegasus prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.unicorn.contains(event.getPlayer().getName())) // If the player is a unicorn.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Unicorn").replaceAll("&","§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Change their prefix to the Unicorn prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.earth.contains(event.getPlayer().getName())) // If the player is an Earth pony
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Earth").replaceAll("&","§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Change their prefix to the Earth prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.changeling.contains(event.getPlayer().getName())) // If player is a changeling.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Changeling").replaceAll("&", "§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Changeling prefix.
				else if(com.talronex.ponypack.ponyclass.Variables.zebra.contains(event.getPlayer().getName())) // If the player is a zebra.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Zebra").replaceAll("&", "§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Zebra prefix
				else if(com.talronex.ponypack.ponyclass.Variables.griffon.contains(event.getPlayer().getName())) // If the player is a griffon.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Griffon").replaceAll("&", "§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Griffon prefix
				else if(com.talronex.ponypack.ponyclass.Variables.dragon.contains(event.getPlayer().getName())) // If the players a dragon.
					event.setFormat(PonyPack.aConfig.getConfig().getString("Prefixes.Dragon").replaceAll("&", "§")+"<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // Dragon prefix
				else event.setFormat("<"+PonyPack.dConfig.getConfig().getString("Player-Info." + event.getPlayer().getName() + ".Nick").replaceAll("&", "§").replace("%", "%%")+"> " + "%2$s"); // No class, so only the nick.
			}
		}
	}

}
