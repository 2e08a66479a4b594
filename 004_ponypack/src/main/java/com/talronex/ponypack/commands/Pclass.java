/*
 * Sets or clears a player's class, stored as an integer from 0 to 7 under Players.<name>.Class in
 * the dConfig data file, and prepares the in-memory ability state that class uses. The number of
 * arguments picks the form: two either remove a named player's class or set the sender's own, and
 * three set an online player's class. Setting a class registers the player with
 * Flight.flightMethod once, creates or drops their Mana entry, may revoke flight, and undisguises
 * through dcAPI before saving. Each class is accepted only when its Class-Options flag in the main
 * plugin config is true.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Flight;
import com.talronex.ponypack.pclass.misc.abilities.Mana;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Pclass {
	public static boolean command(CommandSender sender, Command cmd, String label, String[] args){
		// Dispatch uses args.length alone. 0 prints a summary, 1 is help, 2 is remove or self-set,
		// 3 sets another player's class, and anything longer is rejected.
		switch(args.length){
		case(0): {
			sender.sendMessage(ChatColor.AQUA+"This command is used to set, change, or remove a player's class. Say /pclass help for more information.");
			break;
		}
		case(1): {
			// Only "help" is valid with one argument, so a bare player name also gets the usage
			// error.
			if(args[0].equalsIgnoreCase("help")){
				sender.sendMessage(ChatColor.AQUA+"The usage of this is /pclass (player name) (set/remove) (class name)");
				sender.sendMessage(ChatColor.AQUA+"Exclude the player name to do it to yourself.");
				sender.sendMessage(ChatColor.RED+"Examples:");
				sender.sendMessage(ChatColor.AQUA+"/pclass examplepony set earth");
				sender.sendMessage(ChatColor.AQUA+"/pclass examplepony remove");
				sender.sendMessage(ChatColor.BLUE+"A player must be online to set their class.");
			}else{
				sender.sendMessage(ChatColor.RED+"The command cannot be used this way! Say /pclass help for more information.");
			}
			break;
		}
		case(2): {
			// The remove form is a name followed by "remove", e.g. /pclass examplepony remove. The
			// player need not be online because only the data file changes.
			if(args[1].equalsIgnoreCase("remove")){
				// Config keys keep the case they were saved with, so the typed name is replaced by
				// a stored key that matches it ignoring case and has a Class. If several keys
				// match, the last one iterated wins. For example, typing examplepony when the key
				// is ExamplePony makes args[0] ExamplePony before the lookup below.
				for(String name:PonyPack.dConfig.getConfig().getConfigurationSection("Players").getKeys(false)){
					if(name.equalsIgnoreCase(args[0])&&PonyPack.dConfig.getConfig().contains("Players."+name+".Class")){
						args[0]=name;
					}
				}
				if(PonyPack.dConfig.getConfig().contains("Players."+args[0]+".Class")){
					// Setting the path to null deletes the Class key, and the save right after
					// writes that removal to disk.
					PonyPack.dConfig.getConfig().set("Players."+args[0]+".Class", null);
					PonyPack.dConfig.saveConfig();
					sender.sendMessage(ChatColor.AQUA+"The player no longer has a class.");
					break;
				}else{
					sender.sendMessage(ChatColor.RED+"The player already does not have a class!");
					break;
				}
			}else{
				// The other two-argument form is "set" followed by a class name. It applies to the
				// sender, so the console is refused below.
				if(!args[0].equalsIgnoreCase("set")){
					sender.sendMessage(ChatColor.RED+"The command cannot be used this way! Say /pclass help for more information.");
					break;
				}else{
					if(sender instanceof Player){
						Player player=(Player)sender;
						// Each branch pairs a name match with its Class-Options flag. If the flag
						// is false the chain falls through to the invalid-class message, so a
						// disabled class is reported as invalid.
						if(args[1].equalsIgnoreCase("alicorn")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Alicorn-Enabled")){
							// Flight.methoded records who has already had flightMethod run, so
							// switching between flying classes does not call it again. Its second
							// argument is this class's number, here 0.
							if(!Flight.methoded.contains(player.getName())) {
								Flight.methoded.add(player.getName());
								Flight.flightMethod(player, 0, false);
							}
							// Mana is seeded at 100 with the toggle on only when no entry exists,
							// so a player who already has mana keeps the current amount and
							// toggle.
							if(!Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.put(player.getName(), 100);
								Mana.mTog.put(player.getName(), true);
							}
							// Class numbers are 0 alicorn, 1 unicorn, 2 pegasus, 3 earth, 4
							// griffon, 5 zebra, 6 changeling and 7 dragon. Pchange checks for 6.
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 0);
							// Any active disguise is cleared so the new class starts undisguised.
							if(PonyPack.dcAPI.isDisguised(player)) {
								PonyPack.dcAPI.undisguisePlayer(player);
							}
							player.sendMessage(ChatColor.AQUA+"You are now an Alicorn.");
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now an Alicorn.");
						}else if(args[1].equalsIgnoreCase("unicorn")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Unicorn-Enabled")){
							if(!Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.put(player.getName(), 100);
								Mana.mTog.put(player.getName(), true);
							}
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 1);
							if(PonyPack.dcAPI.isDisguised(player)) {
								PonyPack.dcAPI.undisguisePlayer(player);
							}
							player.sendMessage(ChatColor.AQUA+"You are now a Unicorn.");
							// A first-time unicorn gets spell 1 selected, while an existing
							// selection is kept without a message.
							if(!Mana.playerSelectedSpell.containsKey(player.getName())){
								Mana.playerSelectedSpell.put(player.getName(), 1);
								player.sendMessage(ChatColor.AQUA+"Your selected spell is now Fire.(cost: 25 mana), set something moving on fire!");
							}
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Unicorn.");
						}else if(args[1].equalsIgnoreCase("pegasus")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Pegasus-Enabled")){
							if(!Flight.methoded.contains(player.getName())) {
								Flight.methoded.add(player.getName());
								Flight.flightMethod(player, 2, false);
							}
							// Pegasus, like earth, removes any mana entry instead of seeding one.
							if(Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.remove(player.getName());
							}
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 2);
							if(PonyPack.dcAPI.isDisguised(player)) {
								PonyPack.dcAPI.undisguisePlayer(player);
							}
							player.sendMessage(ChatColor.AQUA+"You are now a Pegasus.");
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Pegasus.");
						}else if(args[1].equalsIgnoreCase("earth")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Earth-Enabled")){
							if(Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.remove(player.getName());
							}
							// Flight is revoked only in survival or adventure mode, so creative
							// and spectator players keep their flight permission.
							if((player.getAllowFlight())&&((player.getGameMode()==GameMode.SURVIVAL)||(player.getGameMode()==GameMode.ADVENTURE))){
								player.setAllowFlight(false);
								player.sendMessage(ChatColor.BLUE+"[Flight] You can no longer fly...");
							}
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 3);
							if(PonyPack.dcAPI.isDisguised(player)) {
								PonyPack.dcAPI.undisguisePlayer(player);
							}
							player.sendMessage(ChatColor.AQUA+"You are now an Earth Pony.");
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now an Earth Pony.");
						}else if(args[1].equalsIgnoreCase("griffon")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Griffon-Enabled")){
							// Griffon, like alicorn and dragon, gets both a flight registration,
							// with code 4, and a mana entry.
							if(!Flight.methoded.contains(player.getName())) {
								Flight.methoded.add(player.getName());
								Flight.flightMethod(player, 4, false);
							}
							if(!Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.put(player.getName(), 100);
								Mana.mTog.put(player.getName(), true);
							}
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 4);
							if(PonyPack.dcAPI.isDisguised(player)) {
								PonyPack.dcAPI.undisguisePlayer(player);
							}
							player.sendMessage(ChatColor.AQUA+"You are now a Griffon.");
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Griffon.");
						}else if(args[1].equalsIgnoreCase("zebra")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Zebra-Enabled")){
							// Zebra gets mana like the casters but loses flight in the same way as
							// earth.
							if(!Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.put(player.getName(), 100);
								Mana.mTog.put(player.getName(), true);
							}
							if((player.getAllowFlight())&&((player.getGameMode()==GameMode.SURVIVAL)||(player.getGameMode()==GameMode.ADVENTURE))){
								player.setAllowFlight(false);
								player.sendMessage(ChatColor.BLUE+"[Flight] You can no longer fly...");
							}
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 5);
							if(PonyPack.dcAPI.isDisguised(player)) {
								PonyPack.dcAPI.undisguisePlayer(player);
							}
							player.sendMessage(ChatColor.AQUA+"You are now a Zebra.");
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Zebra.");
						}else if(args[1].equalsIgnoreCase("changeling")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Changeling-Enabled")){
							if(!Flight.methoded.contains(player.getName())) {
								Flight.methoded.add(player.getName());
								Flight.flightMethod(player, 6, false);
							}
							if(!Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.put(player.getName(), 100);
								Mana.mTog.put(player.getName(), true);
							}
							// Changeling skips the undisguise step, so an existing disguise stays
							// in place.
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 6);
							player.sendMessage(ChatColor.AQUA+"You are now a Changeling.");
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Changeling.");
						}else if(args[1].equalsIgnoreCase("dragon")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Dragon-Enabled")){
							if(!Flight.methoded.contains(player.getName())) {
								Flight.methoded.add(player.getName());
								Flight.flightMethod(player, 7, false);
							}
							if(!Mana.playerMana.containsKey(player.getName())){
								Mana.playerMana.put(player.getName(), 100);
								Mana.mTog.put(player.getName(), true);
							}
							PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 7);
							if(PonyPack.dcAPI.isDisguised(player)) {
								PonyPack.dcAPI.undisguisePlayer(player);
							}
							player.sendMessage(ChatColor.AQUA+"You are now a Dragon.");
							sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Dragon.");
						}else{
							sender.sendMessage(ChatColor.RED+"The class is invalid, please use a valid class of (the following only work if enabled) Alicorn, Unicorn, Pegasus, Earth, Griffon, Changeling, Zebra, or Dragon.");
						}
						// The file is saved once after the chain, whichever branch ran, including
						// the invalid-class one.
						PonyPack.dConfig.saveConfig();
					}else{
						sender.sendMessage(ChatColor.RED+"This command is only usable in-game!");
					}
					break;
				}
			}
		}
		case(3):{
			if(args[1].equalsIgnoreCase("set")){
				// The three-argument form is player, "set", class. The target must be online
				// because the ability state and messages need a live Player. Any second word other
				// than "set" falls to the usage error.
				if((Bukkit.getPlayer(args[0])!=null)&&Bukkit.getPlayer(args[0]).isOnline()){
					Player player=Bukkit.getPlayer(args[0]);
					// These branches mirror the self-set ones but act on the named player, message
					// both target and sender, and skip the dcAPI calls when it is null.
					if(args[2].equalsIgnoreCase("alicorn")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Alicorn-Enabled")){
						if(!Flight.methoded.contains(player.getName())) {
							Flight.methoded.add(player.getName());
							Flight.flightMethod(player, 0, false);
						}
						if(!Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.put(player.getName(), 100);
							Mana.mTog.put(player.getName(), true);
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 0);
						if(PonyPack.dcAPI != null && PonyPack.dcAPI.isDisguised(player)) {
							PonyPack.dcAPI.undisguisePlayer(player);
						}
						player.sendMessage(ChatColor.AQUA+"You are now an Alicorn.");
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now an Alicorn.");
					}else if(args[2].equalsIgnoreCase("unicorn")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Unicorn-Enabled")){
						if(!Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.put(player.getName(), 100);
							Mana.mTog.put(player.getName(), true);
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 1);
						if(PonyPack.dcAPI != null && PonyPack.dcAPI.isDisguised(player)) {
							PonyPack.dcAPI.undisguisePlayer(player);
						}
						player.sendMessage(ChatColor.AQUA+"You are now a Unicorn.");
						if(!Mana.playerSelectedSpell.containsKey(player.getName())){
							Mana.playerSelectedSpell.put(player.getName(), 1);
							player.sendMessage(ChatColor.AQUA+"Your selected spell is now Fire.(cost: 25 mana), set something moving on fire!");
						}
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Unicorn.");
					}else if(args[2].equalsIgnoreCase("pegasus")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Pegasus-Enabled")){
						if(!Flight.methoded.contains(player.getName())) {
							Flight.methoded.add(player.getName());
							Flight.flightMethod(player, 2, false);
						}
						if(Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.remove(player.getName());
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 2);
						if(PonyPack.dcAPI != null && PonyPack.dcAPI.isDisguised(player)) {
							PonyPack.dcAPI.undisguisePlayer(player);
						}
						player.sendMessage(ChatColor.AQUA+"You are now a Pegasus.");
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Pegasus.");
					}else if(args[2].equalsIgnoreCase("earth")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Earth-Enabled")){
						if(Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.remove(player.getName());
						}
						if((player.getAllowFlight())&&((player.getGameMode()==GameMode.SURVIVAL)||(player.getGameMode()==GameMode.ADVENTURE))){
							player.setAllowFlight(false);
							player.sendMessage(ChatColor.BLUE+"[Flight] You can no longer fly...");
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 3);
						if(PonyPack.dcAPI != null && PonyPack.dcAPI.isDisguised(player)) {
							PonyPack.dcAPI.undisguisePlayer(player);
						}
						player.sendMessage(ChatColor.AQUA+"You are now an Earth Pony.");
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now an Earth Pony.");
					}else if(args[2].equalsIgnoreCase("griffon")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Griffon-Enabled")){
						if(!Flight.methoded.contains(player.getName())) {
							Flight.methoded.add(player.getName());
							Flight.flightMethod(player, 4, false);
						}
						if(!Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.put(player.getName(), 100);
							Mana.mTog.put(player.getName(), true);
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 4);
						if(PonyPack.dcAPI != null && PonyPack.dcAPI.isDisguised(player)) {
							PonyPack.dcAPI.undisguisePlayer(player);
						}
						player.sendMessage(ChatColor.AQUA+"You are now a Griffon.");
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Griffon.");
					}else if(args[2].equalsIgnoreCase("zebra")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Zebra-Enabled")){
						if(!Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.put(player.getName(), 100);
							Mana.mTog.put(player.getName(), true);
						}
						if((player.getAllowFlight())&&((player.getGameMode()==GameMode.SURVIVAL)||(player.getGameMode()==GameMode.ADVENTURE))){
							player.setAllowFlight(false);
							player.sendMessage(ChatColor.BLUE+"[Flight] You can no longer fly...");
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 5);
						if(PonyPack.dcAPI != null && PonyPack.dcAPI.isDisguised(player)) {
							PonyPack.dcAPI.undisguisePlayer(player);
						}
						player.sendMessage(ChatColor.AQUA+"You are now a Zebra.");
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Zebra.");
					}else if(args[2].equalsIgnoreCase("changeling")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Changeling-Enabled")){
						if(!Flight.methoded.contains(player.getName())) {
							Flight.methoded.add(player.getName());
							Flight.flightMethod(player, 6, false);
						}
						if(!Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.put(player.getName(), 100);
							Mana.mTog.put(player.getName(), true);
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 6);
						player.sendMessage(ChatColor.AQUA+"You are now a Changeling.");
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Changeling.");
					}else if(args[2].equalsIgnoreCase("dragon")&&PonyPack.getInstance().getConfig().getBoolean("Class-Options.Dragon-Enabled")){
						if(!Flight.methoded.contains(player.getName())) {
							Flight.methoded.add(player.getName());
							Flight.flightMethod(player, 7, false);
						}
						if(!Mana.playerMana.containsKey(player.getName())){
							Mana.playerMana.put(player.getName(), 100);
							Mana.mTog.put(player.getName(), true);
						}
						PonyPack.dConfig.getConfig().set("Players."+player.getName()+".Class", 7);
						if(PonyPack.dcAPI != null && PonyPack.dcAPI.isDisguised(player)) {
							PonyPack.dcAPI.undisguisePlayer(player);
						}
						player.sendMessage(ChatColor.AQUA+"You are now a Dragon.");
						sender.sendMessage(ChatColor.GREEN+player.getName()+" is now a Dragon.");
					}else{
						sender.sendMessage(ChatColor.RED+"The class is invalid, please use a valid class of (the following only work if enabled) Alicorn, Unicorn, Pegasus, Earth, Griffon, Changeling, Zebra, or Dragon.");
					}
					// Saved after the chain, as in the self-set form.
					PonyPack.dConfig.saveConfig();
				}else{
					// Also reached when no player with that name is found.
					sender.sendMessage(ChatColor.RED+"To set a player's class, they must be online.");
				}
			}else{
				sender.sendMessage(ChatColor.RED+"The command cannot be used this way! Say /pclass help for more information.");
			}
			break;
		}
		// Four or more arguments end here.
		default: {
			sender.sendMessage(ChatColor.RED+"Invalid number of arguments!");
			break;
		}
		}
		return true;
	}
}
