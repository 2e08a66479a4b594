/*
 * Looks up an online player by pony nickname or in-game name and sends the sender a block of
 * details: the name and nickname pair, IP address, game mode, whether flight is allowed, and class
 * name. It walks every online player, first matching the argument as a case-insensitive substring
 * of their stored nickname, then testing it as a name through Bukkit.getPlayer. A shared done flag
 * stops further matches once one player has been reported. "Player must be online" is sent when
 * nothing matched. Nicknames and class codes come from the data config under Players.<name>.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.PonyPack;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Pwhois
{
    /**
     * Takes exactly one argument; any other count gets an error message. Returns true on every
     * path, so Bukkit's usage text is never shown.
     */
    public static boolean command(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (args.length == 1)
        {
            // Becomes true once a report has been sent; it gates both match paths and the final
            // not-found message.
            boolean done = false;

            // Only players returned here can ever be matched, so offline players always end in the
            // not-found message.
            Player[] players = Bukkit.getOnlinePlayers();

            for (Player p : players)
            {
                FileConfiguration config = PonyPack.dConfig.getConfig();

                // After a match has been printed, the remaining players are skipped. At most one
                // report is sent even if several nicknames contain the argument, and the first in
                // online-player order wins.
                if (!done)
                { // So that it works when calling by nickname or IGN. Without erroring if not found.
                    if (config.contains("Players." + p.getName() + ".Nick"))
                    {
                        String playerNick = config.getString("Players." + p.getName() + ".Nick");
                        // Turns & colour codes into section signs so the nickname prints in
                        // colour, and the match below runs on this converted text. Example: a
                        // nickname "&bSky Dash" becomes "§bSky Dash", and the argument "dash"
                        // matches because both sides are lowercased and only containment is
                        // needed.
                        playerNick = playerNick.replaceAll("&", "§");

                        // If player nickname matches argument.
                        if (playerNick.toLowerCase().contains(args[0].toLowerCase()))
                        {
                            sender.sendMessage(ChatColor.RED + "================================================");
                            sender.sendMessage(ChatColor.AQUA + playerNick + " is " + p.getName());
                            // Sends the address of the player's connection, taken from their
                            // socket address.
                            sender.sendMessage(ChatColor.BLUE + "IP address: " + p.getAddress().getAddress().getHostAddress());

                            // Only Creative, Survival and Adventure print a line; any other mode
                            // prints nothing. Adventure falls through into default, which only
                            // breaks.
                            switch (p.getGameMode())
                            {
                                case CREATIVE:
                                    sender.sendMessage(ChatColor.AQUA + "Game mode: Creative");
                                    break;

                                case SURVIVAL:
                                    sender.sendMessage(ChatColor.AQUA + "Game mode: Survival");
                                    break;

                                case ADVENTURE:
                                    sender.sendMessage(ChatColor.AQUA + "Game mode: Adventure");

                                default:
                                    break;
                            }

                            // Reports getAllowFlight, meaning whether flight is permitted, not
                            // whether the player is flying now.
                            if (p.getAllowFlight())
                            {
                                sender.sendMessage(ChatColor.BLUE + "Flight: On");
                            } else
                            {
                                sender.sendMessage(ChatColor.BLUE + "Flight: Off");
                            }

                            String pClassName = null;

                            if (config.contains("Players." + p.getName() + ".Class"))
                            {
                                // Same 0 to 7 class table as the spawn command. Any other code
                                // leaves pClassName null, and the Class line is skipped.
                                switch (config.getInt("Players." + p.getName() + ".Class"))
                                {
                                    case 0:
                                        pClassName = "Alicorn";
                                        break;
                                    case 1:
                                        pClassName = "Unicorn";
                                        break;
                                    case 2:
                                        pClassName = "Pegasus";
                                        break;
                                    case 3:
                                        pClassName = "Earth";
                                        break;
                                    case 4:
                                        pClassName = "Griffon";
                                        break;
                                    case 5:
                                        pClassName = "Zebra";
                                        break;
                                    case 6:
                                        pClassName = "Changeling";
                                        break;
                                    case 7:
                                        pClassName = "Dragon";
                                        break;
                                }

                                if (pClassName != null)
                                {
                                    sender.sendMessage(ChatColor.AQUA + "Class: " + pClassName);
                                }
                            }

                            sender.sendMessage(ChatColor.RED + "================================================");

                            // Marks the report as sent, which also keeps the name path below from
                            // printing this same player a second time.
                            if (!done)
                            {
                                done = true;
                            }
                        }
                    }

                    // If arguments match ingame name.
                    if (Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).getName() == p.getName()  && !done)
                    {
                        // Name path: it runs only when no nickname match has been reported. The
                        // argument is resolved with Bukkit.getPlayer and compared with the current
                        // loop player, so the report is printed during the iteration that reaches
                        // that player.
                        sender.sendMessage(ChatColor.RED + "================================================");

                        // Here the nickname is printed as stored, without the & to § conversion
                        // used in the nickname path.
                        if (config.getString("Players." + p.getName() + ".Nick") != null)
                        {
                            sender.sendMessage(ChatColor.AQUA + p.getName() + " is " + config.getString("Players." + p.getName() + ".Nick"));
                        } else
                        {
                            sender.sendMessage(ChatColor.AQUA + p.getName() + " does not have a ponynick.");
                        }

                        // The name comes from the getPlayer result, which on this path is the same
                        // player as p.
                        sender.sendMessage(ChatColor.BLUE + Bukkit.getPlayer(args[0]).getName() + "'s IP address: " + p.getAddress().getAddress().getHostAddress());

                        // Same game-mode reporting as the nickname path: Adventure falls through
                        // to default, and modes without a case print nothing.
                        switch (p.getGameMode())
                        {
                            case CREATIVE:
                                sender.sendMessage(ChatColor.AQUA + "Game mode: Creative");
                                break;

                            case SURVIVAL:
                                sender.sendMessage(ChatColor.AQUA + "Game mode: Survival");
                                break;

                            case ADVENTURE:
                                sender.sendMessage(ChatColor.AQUA + "Game mode: Adventure");

                            default:
                                break;
                        }

                        if (p.getAllowFlight())
                        {
                            sender.sendMessage(ChatColor.BLUE + "Flight: On");
                        } else
                        {
                            sender.sendMessage(ChatColor.BLUE + "Flight: Off");
                        }

                        String pClassName = null;

                        // Class line follows the same rule as above: only codes 0 to 7 print
                        // anything.
                        if (config.contains("Players." + p.getName() + ".Class"))
                        {
                            switch (config.getInt("Players." + p.getName() + ".Class"))
                            {
                                case 0:
                                    pClassName = "Alicorn";
                                    break;
                                case 1:
                                    pClassName = "Unicorn";
                                    break;
                                case 2:
                                    pClassName = "Pegasus";
                                    break;
                                case 3:
                                    pClassName = "Earth";
                                    break;
                                case 4:
                                    pClassName = "Griffon";
                                    break;
                                case 5:
                                    pClassName = "Zebra";
                                    break;
                                case 6:
                                    pClassName = "Changeling";
                                    break;
                                case 7:
                                    pClassName = "Dragon";
                                    break;
                            }

                            if (pClassName != null)
                            {
                                sender.sendMessage(ChatColor.AQUA + "Class: " + pClassName);
                            }
                        }
                        sender.sendMessage(ChatColor.RED + "================================================");

                        if (!done)
                        {
                            done = true;
                        }
                    }
                }
            }
            // No online player matched, either by nickname or by name.
            if (!done)
            {
                sender.sendMessage(ChatColor.RED + "Player must be online.");
            }
        } else
        {
            // Sent for zero or for two or more arguments.
            sender.sendMessage(ChatColor.RED + "Arguments are not right! D:");
        }

        return true;
    }
}
