/*
 * Stores a nickname under Players.<name>.Nick in the PonyPack.dConfig configuration and saves it,
 * either for a named player when there are two arguments or for the sender when there is one. When
 * the player is online or is the sender, Formatter.addNicks() is called after the save. An offline
 * name is stored as typed, and addNicks is not run.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.PonyPack;
import com.talronex.ponypack.chat.Formatter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Pnick
{
    public static boolean command(CommandSender sender, Command cmd, String label, String[] args){
        if (args.length == 2){
            if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()){
                PonyPack.dConfig.getConfig().set("Players." + Bukkit.getPlayer(args[0]).getName()+".Nick", args[1]);
                PonyPack.dConfig.saveConfig();
                Formatter.addNicks();
                sender.sendMessage(ChatColor.GOLD+Bukkit.getPlayer(args[0]).getName()+"'s nickname is now "+args[1]+".");
            }else{
                // An offline or unknown name is stored exactly as typed, since no player is
                // resolved to supply its name.
                PonyPack.dConfig.getConfig().set("Players." + args[0]+".Nick", args[1]);
                PonyPack.dConfig.saveConfig();
                sender.sendMessage(""+ChatColor.RED+ChatColor.ITALIC+args[0]+" is not online, but the nickname "+args[1]+" has been assigned to that name.");
            }
        }else if(args.length == 1){
            PonyPack.dConfig.getConfig().set("Players." + sender.getName()+".Nick", args[0]);
            PonyPack.dConfig.saveConfig();
            Formatter.addNicks();
            sender.sendMessage(ChatColor.GOLD+"Your nickname is now "+args[0]+".");
        }else{
            sender.sendMessage(ChatColor.RED+"Invalid number of arguments, say /pnick (player name) (nickname)");
        }
        return true;
    }
}
