/*
 * Handles the /pchange command. It first checks that the sender is an in-game player whose stored
 * class in PonyPack.dConfig is 6. It then either lists the disguises or maps the single argument
 * to a Change.spell call. Built-in mobs are chosen by numeric id 1 to 10. Reverting passes id 0
 * with the last flag true. Names from the player's entry in Mana.availableDisg pass id 0 together
 * with that name. Every path returns true, so problems are reported by chat message.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.pclass.misc.abilities.Mana;
import com.talronex.ponypack.pclass.misc.abilities.spells.Change;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Pchange {
	
	/**
	 * The sender is cast to Player only inside the instanceof branch. The cmd and label parameters
	 * are not read.
	 */
	public static boolean command(CommandSender sender, Command cmd, String label, String[] args) {
        	if(sender instanceof Player){
        		
        		// Only players of class 6 may change disguise
        		if (PonyPack.dConfig.getConfig().contains("Players." + sender.getName() + ".Class") && PonyPack.dConfig.getConfig().getInt("Players." + sender.getName() + ".Class") == 6){

        		// Only exactly one argument other than help is acted on. No arguments, or help
        		// alone, fall to the usage text below, and two or more fall to the argument-count
        		// error.
        		if (args.length == 1 && !args[0].equalsIgnoreCase("help")) {
        		if (args != null) {
        		
        			if (args[0].equalsIgnoreCase("list")){
        				sender.sendMessage(ChatColor.GOLD + "List of disguises:");
        				// The player may have no entry in Mana.availableDisg, giving null, so the
        				// loop is guarded. The fixed mob names are printed either way.
        				List<String> disguises = Mana.availableDisg.get(sender.getName());
        				
        				if (disguises != null) {
        				for (String disg: disguises) {
        					sender.sendMessage(ChatColor.AQUA + disg);
        				}
        				}
        				
        				sender.sendMessage(ChatColor.AQUA + "Chicken");
        				sender.sendMessage(ChatColor.AQUA + "Cow");
        				sender.sendMessage(ChatColor.AQUA + "Sheep");
        				sender.sendMessage(ChatColor.AQUA + "Pig");
        				sender.sendMessage(ChatColor.AQUA + "Ocelot");
        				sender.sendMessage(ChatColor.AQUA + "Wolf");
        				sender.sendMessage(ChatColor.AQUA + "Zombie");
        				sender.sendMessage(ChatColor.AQUA + "Skeleton");
        				sender.sendMessage(ChatColor.AQUA + "Creeper");
        				sender.sendMessage(ChatColor.AQUA + "Villager");
        				
        			} else if (args[0].equalsIgnoreCase("chicken")) {
        				
        				// Ids 1 to 10 follow the order of the list printed above, with cat and dog
        				// accepted as aliases for ids 5 and 6.
        				Change.spell((Player) sender, true, 1, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("cow")) {
        				
        				Change.spell((Player) sender, true, 2, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("sheep")) {
        				
        				Change.spell((Player) sender, true, 3, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("pig")) {
        				
        				Change.spell((Player) sender, true, 4, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("ocelot") || args[0].equalsIgnoreCase("cat")) {
        				
        				Change.spell((Player) sender, true, 5, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("wolf") || args[0].equalsIgnoreCase("dog")) {
        				
        				Change.spell((Player) sender, true, 6, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("zombie")) {
        				
        				Change.spell((Player) sender, true, 7, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("skeleton")) {
        				
        				Change.spell((Player) sender, true, 8, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("creeper")) {
        				
        				Change.spell((Player) sender, true, 9, null, false);
        				
        			} else if (args[0].equalsIgnoreCase("villager")) {
        				
        				Change.spell((Player) sender, true, 10, null, false);
        				
        			} else if (args[0].equalsIgnoreCase(sender.getName()) || args[0].equalsIgnoreCase("off")){
        				
        				// Typing one's own name or off reverts the disguise, sending id 0, no
        				// name, and true as the final flag.
        				Change.spell((Player) sender, true, 0, null, true);
        				
        			} else if (Mana.availableDisg.get(sender.getName()) != null 
        					&& Mana.availableDisg.get(sender.getName()).contains(args[0])){
        				
        				// Mob names are tested first, so a stored name equal to a mob name picks
        				// the mob. This match uses List.contains and is case-sensitive, unlike the
        				// mob checks.
        				Change.spell((Player) sender, true, 0, args[0], false);
        				
        			} else {
        				// Writes the player's stored disguise list to the server console before
        				// rejecting the name.
        				System.out.println(sender.getName() + " Mana:");
        				System.out.println(Mana.availableDisg.get(sender.getName()));
        				sender.sendMessage(ChatColor.RED + "Invalid disguise!");
        				
        			}	
        		} 
        		} else if (args.length < 2){
        			
        			sender.sendMessage(ChatColor.GOLD + "Please say /pchange (mob/player name) to change!");
        			sender.sendMessage(ChatColor.GOLD + "(You can say /pchange list for a list of available mobs and players.)");
        		
        		} else {
        			
        			sender.sendMessage(ChatColor.RED + "Invalid number of arguments!");
        			
        		}
                return true;
        	} else {
        		// Also reached when the player has no Class entry at all.
        		sender.sendMessage(ChatColor.RED + "You aren't the right class for this!");
        		return true;
        	}
               }else sender.sendMessage(ChatColor.RED + "This command is only usable in-game!");
            return true;
	}
	
}
