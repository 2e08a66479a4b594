/*
 * Handles the plugin's text commands in one static dispatcher, which picks a branch by comparing
 * the command name without regard to case. Every branch works on the shared configuration in
 * PonyPack.dConfig. Nicknames live under "Player-Info.<name>.Nick", spawn points under
 * "Spawns.<Class>", and the "Players.HasEverJoined" list is read when naming offline players.
 * Class membership comes from the name lists in Variables, and the spawn command passes the player
 * to SignClassMethods. A false return tells Bukkit the command did not succeed, which normally
 * makes it show the command's usage text.
 */
package com.talronex.ponypack;

import com.talronex.ponypack.ponyclass.Variables;
import com.talronex.ponypack.signmanager.SignClassMethods;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Has no fields, so all the work happens in the static onCommand below.
 */
public class Commands {
	
	/**
	 * Returns true when a branch carried out its action. Returns false for bad arguments, the
	 * wrong kind of sender, a failed lookup, or a command name not handled here.
	 */
	public static boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("pnick")) { //Sets player nick
			// With two arguments, the first names the target and the second is the nickname. Words
			// are not joined, so a nickname with a space arrives as three arguments and is
			// rejected below.
			if(args.length == 2) {
				if(Bukkit.getPlayer(args[0]) != null) {
					// The key uses the online player's own name, not args[0]. So "steve" typed for
					// a player named "Steve" still writes under "Player-Info.Steve.Nick".
					PonyPack.dConfig.getConfig().set("Player-Info." + Bukkit.getPlayer(args[0]).getName() + ".Nick", args[1]);
					sender.sendMessage(ChatColor.AQUA + Bukkit.getPlayer(args[0]).getName() + "'s nickname is now " + args[1] + "." );
					return true;
				}
				else if(PonyPack.dConfig.getConfig().getStringList("Players.HasEverJoined").contains(args[0])){
					PonyPack.dConfig.getConfig().set("Player-Info." + args[0] + ".Nick", args[1]);
					sender.sendMessage(ChatColor.AQUA + args[0] + "'s nickname is now " + args[1] + "." );
					return true;
				}
				else
					sender.sendMessage(ChatColor.RED + "Player must have been online at some point. If player is not online, please use complete and exact name.");
				// Reached only after both the online lookup and the joined-list lookup failed.
				return false;
			}
			else if(args.length == 1) {
				// One argument renames the sender. A console sender only gets a message, yet the
				// branch still returns true.
				if(sender instanceof Player) {
					PonyPack.dConfig.getConfig().set("Player-Info." + sender.getName() + ".Nick", args[0]);
					sender.sendMessage(ChatColor.AQUA + "Your nickname is now " + args[0] + ".");
				}else
					sender.sendMessage("Only players with permission can name themselves.");
				return true;
			}
			else {
				// Zero arguments, or more than two.
				sender.sendMessage(ChatColor.RED + "Invalid number of arguments.");
				return false;
			}
		}
		else if(cmd.getName().equalsIgnoreCase("pspawn")) {
			// Only a player can be spawned, so the sender is cast before it is handed to trySpawn.
			if(sender instanceof Player) {
				SignClassMethods.trySpawn((Player) sender, false);
				return true;
			}
			sender.sendMessage("This command can only be used by a player.");
			return false;
		}
		else if(cmd.getName().equalsIgnoreCase("setpspawn")) {
			if(sender instanceof Player) {
				Player s = (Player) sender;
				// Zero arguments set the default spawn and one argument names a class. Two or more
				// arguments reach the error in the else branch.
				if(args.length < 2) {
					if(args.length == 0) {
						// Each spawn stores six values taken from the sender's current position:
						// world name, X, Y, Z, yaw and pitch. saveConfig is then called so they
						// are written out.
						PonyPack.dConfig.getConfig().set("Spawns.Default.World", s.getWorld().getName());
			            PonyPack.dConfig.getConfig().set("Spawns.Default.X", s.getLocation().getX());
			            PonyPack.dConfig.getConfig().set("Spawns.Default.Y", s.getLocation().getY());
			            PonyPack.dConfig.getConfig().set("Spawns.Default.Z", s.getLocation().getZ());
			            PonyPack.dConfig.getConfig().set("Spawns.Default.Yaw", s.getLocation().getYaw());
			            PonyPack.dConfig.getConfig().set("Spawns.Default.Pitch", s.getLocation().getPitch());
			            sender.sendMessage(ChatColor.BLUE + "Default spawn set!");
			            PonyPack.dConfig.saveConfig();
			            return true;
					}
					else if(args[0].equalsIgnoreCase("alicorn")) {
						PonyPack.dConfig.getConfig().set("Spawns.Alicorn.World", s.getWorld().getName());
			            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.X", s.getLocation().getX());
			            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Y", s.getLocation().getY());
			            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Z", s.getLocation().getZ());
			            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Yaw", s.getLocation().getYaw());
			            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Pitch", s.getLocation().getPitch());
			            sender.sendMessage(ChatColor.BLUE + "Alicorn spawn set!");
			            PonyPack.dConfig.saveConfig();
			            return true;
					}
					else if(args[0].equalsIgnoreCase("pegasus")) {
						PonyPack.dConfig.getConfig().set("Spawns.Pegasus.World", s.getLocation().getWorld().getName());
		        		PonyPack.dConfig.getConfig().set("Spawns.Pegasus.X", s.getLocation().getX());
		        		PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Y", s.getLocation().getY());
		        		PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Z", s.getLocation().getZ());
		        		PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Yaw", s.getLocation().getYaw());
		        		PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Pitch", s.getLocation().getPitch());
		        		sender.sendMessage(ChatColor.BLUE + "Pegasus spawn set!");
		        		PonyPack.dConfig.saveConfig();
		        		return true;
					}
					else if(args[0].equalsIgnoreCase("unicorn")) {
						PonyPack.dConfig.getConfig().set("Spawns.Unicorn.World", s.getWorld().getName());
		        		PonyPack.dConfig.getConfig().set("Spawns.Unicorn.X", s.getLocation().getX());
		        		PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Y", s.getLocation().getY());
		        		PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Z", s.getLocation().getZ());
		        		PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Yaw", s.getLocation().getYaw());
		        		PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Pitch", s.getLocation().getPitch());
		        		sender.sendMessage(ChatColor.BLUE + "Unicorn spawn set!");
		        		PonyPack.dConfig.saveConfig();
		        		return true;
					}else if(args[0].equalsIgnoreCase("earth")) {
						PonyPack.dConfig.getConfig().set("Spawns.Earth.World", s.getWorld().getName());
		        		PonyPack.dConfig.getConfig().set("Spawns.Earth.X", s.getLocation().getX());
		        		PonyPack.dConfig.getConfig().set("Spawns.Earth.Y", s.getLocation().getY());
		        		PonyPack.dConfig.getConfig().set("Spawns.Earth.Z", s.getLocation().getZ());
		        		PonyPack.dConfig.getConfig().set("Spawns.Earth.Yaw", s.getLocation().getYaw());
		        		PonyPack.dConfig.getConfig().set("Spawns.Earth.Pitch", s.getLocation().getPitch());
		        		sender.sendMessage(ChatColor.BLUE + "Earth spawn set!");
		        		PonyPack.dConfig.saveConfig();
		        		return true;
					}
					else if(args[0].equalsIgnoreCase("changeling")) {
						PonyPack.dConfig.getConfig().set("Spawns.Changeling.World", s.getWorld().getName());
		        		PonyPack.dConfig.getConfig().set("Spawns.Changeling.X", s.getLocation().getX());
		        		PonyPack.dConfig.getConfig().set("Spawns.Changeling.Y", s.getLocation().getY());
		        		PonyPack.dConfig.getConfig().set("Spawns.Changeling.Z", s.getLocation().getZ());
		        		PonyPack.dConfig.getConfig().set("Spawns.Changeling.Yaw", s.getLocation().getYaw());
		        		PonyPack.dConfig.getConfig().set("Spawns.Changeling.Pitch", s.getLocation().getPitch());
		        		sender.sendMessage(ChatColor.BLUE + "Changeling spawn set!");
		        		PonyPack.dConfig.saveConfig();
		        		return true;
					}else if(args[0].equalsIgnoreCase("zebra")) {
						PonyPack.dConfig.getConfig().set("Spawns.Zebra.World", s.getWorld().getName());
		        		PonyPack.dConfig.getConfig().set("Spawns.Zebra.X", s.getLocation().getX());
		        		PonyPack.dConfig.getConfig().set("Spawns.Zebra.Y", s.getLocation().getY());
		        		PonyPack.dConfig.getConfig().set("Spawns.Zebra.Z", s.getLocation().getZ());
		        		PonyPack.dConfig.getConfig().set("Spawns.Zebra.Yaw", s.getLocation().getYaw());
		        		PonyPack.dConfig.getConfig().set("Spawns.Zebra.Pitch", s.getLocation().getPitch());
		        		sender.sendMessage(ChatColor.BLUE + "Zebra spawn set!");
		        		PonyPack.dConfig.saveConfig();
		        		return true;
					}else if(args[0].equalsIgnoreCase("griffon")) {
						PonyPack.dConfig.getConfig().set("Spawns.Griffon.World", s.getWorld().getName());
		        		PonyPack.dConfig.getConfig().set("Spawns.Griffon.X", s.getLocation().getX());
		        		PonyPack.dConfig.getConfig().set("Spawns.Griffon.Y", s.getLocation().getY());
		        		PonyPack.dConfig.getConfig().set("Spawns.Griffon.Z", s.getLocation().getZ());
		        		PonyPack.dConfig.getConfig().set("Spawns.Griffon.Yaw", s.getLocation().getYaw());
		        		PonyPack.dConfig.getConfig().set("Spawns.Griffon.Pitch", s.getLocation().getPitch());
		        		sender.sendMessage(ChatColor.BLUE + "Griffon spawn set!");
		        		PonyPack.dConfig.saveConfig();
		        		return true;
					}else if(args[0].equalsIgnoreCase("dragon")) {
						PonyPack.dConfig.getConfig().set("Spawns.Dragon.World", s.getWorld().getName());
		        		PonyPack.dConfig.getConfig().set("Spawns.Dragon.X", s.getLocation().getX());
		        		PonyPack.dConfig.getConfig().set("Spawns.Dragon.Y", s.getLocation().getY());
		        		PonyPack.dConfig.getConfig().set("Spawns.Dragon.Z", s.getLocation().getZ());
		        		PonyPack.dConfig.getConfig().set("Spawns.Dragon.Yaw", s.getLocation().getYaw());
		        		PonyPack.dConfig.getConfig().set("Spawns.Dragon.Pitch", s.getLocation().getPitch());
		        		sender.sendMessage(ChatColor.BLUE + "Dragon spawn set!");
		        		PonyPack.dConfig.saveConfig();
		        		return true;
					}else {
						sender.sendMessage(ChatColor.RED + "Invalid class.");
						return false;
					}
				}
				else{
					sender.sendMessage(ChatColor.RED + "Invalid number of arguments.");
					return false;
				}
			}
			sender.sendMessage("This command can only be used by a player.");
			return false;
		}
		else if(cmd.getName().equalsIgnoreCase("pwhois")) {
			// Exactly one argument is the search text. done records whether a details block has
			// been printed, so at most one block is sent even when several players match.
			if(args.length == 1) {
				boolean done = false;
				for(Player p : Bukkit.getOnlinePlayers()) {
					// The configuration is fetched again on each pass of the loop over online
					// players.
					FileConfiguration config = PonyPack.dConfig.getConfig();
					// First check: is the search text part of this player's stored nickname?
					if (!done)
						if (config.getString("Player-Info." + p.getName() + ".Nick") != null) {
							String playerNick = config.getString("Player-Info." + p.getName() + ".Nick");
							// Colour codes &0 to &9 and &a to &f are removed before matching; only
							// lowercase letter codes are stripped. Example: a stored "&bStar
							// &fGazer" becomes "Star Gazer", and the search "gaz" matches because
							// both sides are lowercased and contains tests for a substring.
							playerNick = playerNick.replaceAll("&f", "").replaceAll("&e", "").replaceAll("&d", "").replaceAll("&c", "").replaceAll("&b", "").replaceAll("&a", "").replaceAll("&9", "").replaceAll("&8", "").replaceAll("&7", "").replaceAll("&6", "").replaceAll("&5", "").replaceAll("&4", "").replaceAll("&3", "").replaceAll("&2", "").replaceAll("&1", "").replaceAll("&0", "");
							if (playerNick.toLowerCase().contains(args[0].toLowerCase())) {
								sender.sendMessage(ChatColor.RED + "================================================");
								// The header shows the cleaned nickname, followed by the real
								// account name.
								sender.sendMessage(ChatColor.AQUA + playerNick + " is " + p.getName());
								// Reports the address the player is connected from, read from
								// their socket address.
								sender.sendMessage(ChatColor.BLUE + "IP address: " + p.getAddress().getAddress().getHostAddress());
								// Only creative, survival and adventure print a line; any other
								// mode prints none.
								switch (p.getGameMode()) {
								case CREATIVE:
									sender.sendMessage(ChatColor.AQUA + "Game mode: Creative");
									break;
								case SURVIVAL:
									sender.sendMessage(ChatColor.AQUA + "Game mode: Survival");
									break;
								case ADVENTURE:
									sender.sendMessage(ChatColor.AQUA + "Game mode: Adventure");
									break;
								default:
									break;
								}
								if (p.getAllowFlight())
									sender.sendMessage(ChatColor.BLUE + "Flight: On");
								else
									sender.sendMessage(ChatColor.BLUE + "Flight: Off");
								// The class lists are checked in a fixed order and the first list
								// holding the name wins. A name in both the pegasus and zebra
								// lists shows as Pegasus, and a name in no list prints no class
								// line.
								String pClassName = null;
								if (Variables.alicorn.contains(p.getName()))
									pClassName = "Alicorn";
								else if (Variables.pegasus.contains(p.getName()))
									pClassName = "Pegasus";
								else if (Variables.unicorn.contains(p.getName()))
									pClassName = "Unicorn";
								else if (Variables.earth.contains(p.getName()))
									pClassName = "Earth";
								else if (Variables.changeling.contains(p.getName()))
									pClassName = "Changeling";
								else if (Variables.zebra.contains(p.getName()))
									pClassName = "Zebra";
								else if (Variables.griffon.contains(p.getName()))
									pClassName = "Griffon";
								else if (Variables.dragon.contains(p.getName()))
									pClassName = "Dragon";
								if (pClassName != null)
									sender.sendMessage(ChatColor.AQUA + "Class: " + pClassName);
								sender.sendMessage(ChatColor.RED + "================================================");
								// Setting done makes both checks skip every later player in the
								// loop.
								if (!done)
									done = true;
							}
						}
					// Second check: the search text is looked up as an online player name and
					// compared with this loop entry. It prints only if no block was printed yet,
					// whether for an earlier player or for this player's nickname just above.
					if (Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).getName() == p.getName())
						if (!done) {
							sender.sendMessage(ChatColor.RED + "================================================");
							// Unlike the nickname check, this path also reports players who have
							// no stored nickname, with a line saying so.
							if (config.getString("Player-Info." + p.getName() + ".Nick") != null)
								sender.sendMessage(ChatColor.AQUA + p.getName() + " is " + config.getString("Player-Info." + p.getName() + ".Nick"));
							else
								sender.sendMessage(ChatColor.AQUA + p.getName() + " does not have a ponynick.");
							// The name shown comes from a fresh getPlayer lookup of the search
							// text.
							sender.sendMessage(ChatColor.BLUE + Bukkit.getPlayer(args[0]).getName() +"'s IP address: " + p.getAddress().getAddress().getHostAddress());
							switch (p.getGameMode()) {
							case CREATIVE:
								sender.sendMessage(ChatColor.AQUA + "Game mode: Creative");
								break;
							case SURVIVAL:
								sender.sendMessage(ChatColor.AQUA + "Game mode: Survival");
								break;
							case ADVENTURE:
								sender.sendMessage(ChatColor.AQUA + "Game mode: Adventure");
								break;
								default: {
									break;
								}
							}
							if (p.getAllowFlight()) {
								sender.sendMessage(ChatColor.BLUE + "Flight: On");
							} else {
								sender.sendMessage(ChatColor.BLUE + "Flight: Off");
							}
							// Same class order as the nickname path, so both paths report the same
							// class for a given player.
							String pClassName = null;
							if (Variables.alicorn.contains(p.getName())) {
								pClassName = "Alicorn";
							} else if (Variables.pegasus.contains(p.getName())) {
								pClassName = "Pegasus";
							} else if (Variables.unicorn.contains(p.getName())) {
								pClassName = "Unicorn";
							} else if (Variables.earth.contains(p.getName())) {
								pClassName = "Earth";
							} else if (Variables.changeling.contains(p.getName())) {
								pClassName = "Changeling";
							} else if (Variables.zebra.contains(p.getName())) {
								pClassName = "Zebra";
							} else if (Variables.griffon.contains(p.getName())) {
								pClassName = "Griffon";
							} else if (Variables.dragon.contains(p.getName())) {
								pClassName = "Dragon";
							}
							if (pClassName != null) {
								sender.sendMessage(ChatColor.AQUA + "Class: " + pClassName);
							}
                            sender.sendMessage(ChatColor.RED + "================================================");
							if (!done) {
								done = true;
							}
						}
				}
				// Reaching here without output means no nickname held the text and it named no
				// online player.
				if (!done) {
					sender.sendMessage(ChatColor.RED + "Player must be online.");
				}
				// The result is false when nothing was found, so Bukkit may also show the usage
				// text after the message.
				return done;
			}
			// Any argument count other than one ends here and then falls through to return false.
			sender.sendMessage("Arguments are not right! D:");
		}
		// Also reached for any command name not matched above, in which case nothing is sent to
		// the sender.
		return false;
	}
}
