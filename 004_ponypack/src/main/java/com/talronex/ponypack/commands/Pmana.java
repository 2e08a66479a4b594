/*
 * Runs the pmana command for a sender, branching on how many arguments were given. No arguments
 * shows the sender's own mana as a ten-slot bar plus the raw value, and one word toggles mana
 * messages. Two or three words let holders of pony.admin set their own mana or a named online
 * player's, and four or more are refused. All state lives in the shared static maps
 * Mana.playerMana and Mana.mTog, keyed by player name, and this code only rewrites entries that
 * already exist, never adding one.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.pclass.misc.abilities.Mana;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Pmana
{
    public static boolean command(CommandSender sender, Command cmd, String label, String[] args){
        // The null checks here and in the next branch let a null array be handled as the
        // no-argument case.
        if (args != null && args.length >= 4) {
            sender.sendMessage(ChatColor.RED+"Too many arguments!");
        }else if(args == null || args.length == 0){
            //View own mana
            if(Mana.playerMana.containsKey(sender.getName())){
                // The stored value is scaled to a ten-slot bar: 47 gives 4.7, which Math.round
                // makes 5, and 45 gives 4.5, which also rounds up to 5. A value whose tenth rounds
                // outside 0 to 10, such as 105, matches no case, so only the heading is sent.
                int mana = (int)Math.round(Mana.playerMana.get(sender.getName())*0.1);
                sender.sendMessage(ChatColor.GOLD+"Mana:");
                // Each case fills that many blue O slots and pads the rest with white zeros, so
                // every bar is ten characters wide.
                switch (mana) {
                    case 0:
                        sender.sendMessage("[0000000000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 1:
                        sender.sendMessage("["+ChatColor.BLUE+"O"+ChatColor.WHITE+"000000000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 2:
                        sender.sendMessage("["+ChatColor.BLUE+"OO"+ChatColor.WHITE+"00000000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 3:
                        sender.sendMessage("["+ChatColor.BLUE+"OOO"+ChatColor.WHITE+"0000000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 4:
                        sender.sendMessage("["+ChatColor.BLUE+"OOOO"+ChatColor.WHITE+"000000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 5:
                        sender.sendMessage("["+ChatColor.BLUE+"OOOOO"+ChatColor.WHITE+"00000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 6:
                        sender.sendMessage("["+ChatColor.BLUE+"OOOOOO"+ChatColor.WHITE+"0000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 7:
                        sender.sendMessage("["+ChatColor.BLUE+"OOOOOOO"+ChatColor.WHITE+"000] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 8:
                        sender.sendMessage("["+ChatColor.BLUE+"OOOOOOOO"+ChatColor.WHITE+"00] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 9:
                        sender.sendMessage("["+ChatColor.BLUE+"OOOOOOOOO"+ChatColor.WHITE+"0] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                    case 10:
                        sender.sendMessage("["+ChatColor.BLUE+"OOOOOOOOOO"+ChatColor.WHITE+"] "+Mana.playerMana.get(sender.getName())+"%");
                        break;
                }
            }else{
                sender.sendMessage(ChatColor.RED+"You have no mana!");
            }
        } else if(args != null && args.length == 3){
            // Three arguments follow the form player, set, amount, and the permission check comes
            // before any parsing.
            if(sender.hasPermission("pony.admin")){
                //Set another player's mana
                if(args[1].equalsIgnoreCase("set")){
                    // The player must be online, and the map key used is the resolved player's
                    // getName() rather than args[0] as typed.
                    if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()){
                        if(Mana.playerMana.containsKey(Bukkit.getPlayer(args[0]).getName())){
                            try{
                                // The parsed amount is clamped into 0 to 100, so 150 is stored as
                                // 100 and -20 as 0.
                                Mana.playerMana.put(Bukkit.getPlayer(args[0]).getName(), Math.max(0, Math.min(100, Integer.parseInt(args[2]))));
                            }catch(NumberFormatException wat){
                                sender.sendMessage(ChatColor.RED+"That's not a number!");
                                return true;
                            }finally{
                                // The finally block also runs after a NumberFormatException, so a
                                // bad number is followed by this line showing the unchanged value.
                                sender.sendMessage(ChatColor.AQUA+"The player's mana is now: "+Mana.playerMana.get(Bukkit.getPlayer(args[0]).getName()));
                            }
                            return true;
                        }else{
                            sender.sendMessage(ChatColor.RED+"The player has no mana!");
                        }
                    }else{
                        sender.sendMessage(ChatColor.RED+"Player must be online.");
                    }
                }else{
                    sender.sendMessage(ChatColor.RED+"You can only view or set mana. Set mana with /pmana (username) set (amount out of 100)");
                    sender.sendMessage(ChatColor.AQUA+"If setting your own, you don't need a username");
                }
            }else{
                sender.sendMessage(ChatColor.AQUA+"You don't have permission to do this!");
            }
        } else if(args != null && args.length == 2){
            // Two arguments mean set and amount for the sender's own entry. A sender without
            // pony.admin gets the permission message whatever the first word is, while an admin
            // who gives another word gets the usage text.
            if(args[0].equalsIgnoreCase("set") && sender.hasPermission("pony.admin")){
                if(Mana.playerMana.containsKey(sender.getName())){
                    try{
                        Mana.playerMana.put(sender.getName(), Math.max(0, Math.min(100, Integer.parseInt(args[1]))));
                    }catch(NumberFormatException wat){
                        sender.sendMessage(ChatColor.RED+"That's not a number!");
                        return true;
                    }finally{
                        sender.sendMessage(ChatColor.AQUA+"The player's mana is now: "+Mana.playerMana.get(sender.getName()));
                    }
                    return true;
                }else{
                    sender.sendMessage(ChatColor.RED+"You have no mana!");
                }
            }else if(!sender.hasPermission("pony.admin")){
                sender.sendMessage(ChatColor.AQUA+"You don't have permission to do this!");
            }else{
                sender.sendMessage(ChatColor.RED+"You can only view or set mana. Set mana with /pmana (username) set (amount out of 100)");
                sender.sendMessage(ChatColor.AQUA+"If setting your own, you don't need a username");
            }
        } else if(args[0].equalsIgnoreCase("mtog")){
            if(Mana.mTog.containsKey(sender.getName())){
                // The stored flag is flipped, and a sender without an entry is told they have no
                // mana, with nothing added.
                Mana.mTog.put(sender.getName(), !Mana.mTog.get(sender.getName()));
                if(Mana.mTog.get(sender.getName())){
                    sender.sendMessage(ChatColor.GOLD+"Mana messages toggled on!");
                }else{
                    sender.sendMessage(ChatColor.GOLD+"Mana messages toggled off!");
                }
            }else{
                sender.sendMessage(ChatColor.RED+"You have no mana!");
            }
        } else if(sender.hasPermission("pony.admin")) {
            sender.sendMessage(ChatColor.RED + "You can only view mana, set mana, or toggle messages. Set mana with /pmana (username) set (amount out of 100) . To toggle messages, say /mana mtog .");
            sender.sendMessage(ChatColor.AQUA + "If setting your own, you don't need a username");
        } else {
            sender.sendMessage(ChatColor.RED + "You can only view mana or toggle messages. To toggle messages, say /pmana mtog");
        }
        // Every path that does not return early ends here, so the method returns true in all
        // cases.
        return true;
    }
}
