/*
 * Saves the sending player's current position and facing as a named spawn entry in the shared
 * PonyPack.dConfig store, or deletes every stored spawn. A boolean from the plugin's main config,
 * "Command-Options.Per-World-Spawn", picks one of two key layouts: per-world keys shaped
 * "Spawns.<world>.<Class>.<field>", or one global entry per class shaped "Spawns.<Class>.<field>"
 * with an extra World field. The two layouts run the same checks in the same order: sender type,
 * then argument count, then the layout flag, then the first argument. Each change is written to
 * the in-memory config and then persisted with saveConfig before the chat reply is sent.
 */
package com.talronex.ponypack.commands;

import com.talronex.ponypack.PonyPack;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stateless holder for the static handler below; everything it reads or changes lives in
 * PonyPack's main config and in PonyPack.dConfig.
 */
public class Psetspawn {
    /**
     * Takes the words after the command label in args and ignores cmd and label. Zero arguments or
     * "default" in any case sets the Default spawn; one recognised class word sets that class;
     * "clearall" wipes all spawns; anything else gets a red error. The method returns true on
     * every path, including the error replies, so the server never adds its own usage message.
     */
    public static boolean command(CommandSender sender, Command cmd, String label, String[] args) {
        // Positions come from the sender's own location and world, so console and command-block
        // senders are refused at the bottom of this method and nothing is written.
        if (sender instanceof Player) {
            // Only zero or one argument is accepted. For example, "/psetspawn pegasus extra" has
            // length 2 and falls through to the "Too many arguments!" reply without touching the
            // config.
            if (args.length < 2) {
                // The flag is read again on every call, so a config change takes effect on the
                // next use. Entries already written under the other layout stay in the file and
                // are not moved.
                if (PonyPack.getInstance().getConfig().getBoolean("Command-Options.Per-World-Spawn")) {
                    // An empty args array or a first word of "default" (any case) goes to the else
                    // branch that sets the Default entry. Any other single word is checked against
                    // the class names below.
                    if (args.length != 0 && (args[0] == null || !args[0].equalsIgnoreCase("default"))) {
                        // Class names are matched without regard to case, but the key segment
                        // written is fixed and capitalised. So "/psetspawn ALICORN" and
                        // "/psetspawn alicorn" both write under ".Alicorn".
                        if (args[0].equalsIgnoreCase("alicorn")) {
                            // In this layout the world name is part of the key path itself, so
                            // each world holds its own set of class spawns and no World field is
                            // stored. For example, a player standing in world "world_nether"
                            // writes "Spawns.world_nether.Alicorn.X".
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Alicorn.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Alicorn.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Alicorn.Z", ((Player) sender).getLocation().getZ());
                            // Pitch and yaw are stored as floats next to the double X/Y/Z values,
                            // so a spawn built from these keys keeps the direction the player was
                            // facing as well as the position.
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Alicorn.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Alicorn.Yaw", ((Player) sender).getLocation().getYaw());
                            // The set calls above only change the in-memory configuration.
                            // saveConfig writes it out, and it runs after all five fields are set,
                            // so the file never holds a half-updated entry from this call.
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Alicorn spawn set!");
                        } else if (args[0].equalsIgnoreCase("unicorn")) {
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Unicorn.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Unicorn.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Unicorn.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Unicorn.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Unicorn.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Unicorn spawn set!");
                        } else if (args[0].equalsIgnoreCase("pegasus")) {
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Pegasus.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Pegasus.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Pegasus.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Pegasus.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Pegasus.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Pegasus spawn set!");
                        } else if (args[0].equalsIgnoreCase("earth")) {
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Earth.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Earth.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Earth.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Earth.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Earth.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Earth spawn set!");
                        } else if (args[0].equalsIgnoreCase("griffon")) {
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Griffon.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Griffon.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Griffon.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Griffon.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Griffon.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Griffon spawn set!");
                        } else if (args[0].equalsIgnoreCase("zebra")) {
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Zebra.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Zebra.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Zebra.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Zebra.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Zebra.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Zebra spawn set!");
                        } else if (args[0].equalsIgnoreCase("changeling")) {
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Changeling.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Changeling.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Changeling.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Changeling.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Changeling.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Changeling spawn set!");
                        } else if (args[0].equalsIgnoreCase("dragon")) {
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Dragon.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Dragon.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Dragon.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Dragon.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Dragon.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Dragon spawn set!");
                        } else if (args[0].equalsIgnoreCase("clearall")) {
                            // Setting the "Spawns" section to null removes the whole section, so
                            // in per-world mode this clears the entries for every world, not just
                            // the sender's world, along with any Default entries.
                            PonyPack.dConfig.getConfig().set("Spawns", null);
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "All spawns cleared!");
                        } else {
                            // An unknown word writes nothing and does not save. The reply does not
                            // list the accepted names, which are alicorn, unicorn, pegasus, earth,
                            // griffon, zebra, changeling, dragon, default and clearall.
                            sender.sendMessage(ChatColor.RED + "Invalid class.");
                        }
                    } else {
                        // The Default entry uses the same per-world path shape as the classes,
                        // with "Default" as the class segment. For example, a bare "/psetspawn" in
                        // world "lobby" writes "Spawns.lobby.Default.X" through
                        // "Spawns.lobby.Default.Yaw".
                        PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Default.X", ((Player) sender).getLocation().getX());
                        PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Default.Y", ((Player) sender).getLocation().getY());
                        PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Default.Z", ((Player) sender).getLocation().getZ());
                        PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Default.Pitch", ((Player) sender).getLocation().getPitch());
                        PonyPack.dConfig.getConfig().set("Spawns." + ((Player) sender).getWorld().getName() + ".Default.Yaw", ((Player) sender).getLocation().getYaw());
                        // The save follows the five writes here too, so the Default entry for this
                        // world is updated as a whole before the reply.
                        PonyPack.dConfig.saveConfig();
                        sender.sendMessage(ChatColor.GOLD + "Default spawn set!");
                    }
                } else {
                    // This is the global layout. It uses the same argument rules as the per-world
                    // branch, so the same words lead to the same actions and only the key shape
                    // differs.
                    if (args.length != 0 && (args[0] == null || !args[0].equalsIgnoreCase("default"))) {
                        // Here each class has a single entry for the whole server, so setting a
                        // class from another world replaces the earlier one instead of adding a
                        // second entry.
                        if (args[0].equalsIgnoreCase("alicorn")) {
                            // Because the path no longer names the world, the world name is stored
                            // as its own World field next to the coordinates. Without it the X/Y/Z
                            // values could not be tied back to a world.
                            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Pitch", ((Player) sender).getLocation().getPitch());
                            // As in the per-world branch, the yaw is the last of the six fields
                            // written before saving.
                            PonyPack.dConfig.getConfig().set("Spawns.Alicorn.Yaw", ((Player) sender).getLocation().getYaw());
                            // The save runs once after all six fields, World included, so the
                            // entry is written together.
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Alicorn spawn set!");
                        } else if (args[0].equalsIgnoreCase("unicorn")) {
                            PonyPack.dConfig.getConfig().set("Spawns.Unicorn.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Unicorn.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns.Unicorn.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Unicorn spawn set!");
                        } else if (args[0].equalsIgnoreCase("pegasus")) {
                            PonyPack.dConfig.getConfig().set("Spawns.Pegasus.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Pegasus.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns.Pegasus.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Pegasus spawn set!");
                        } else if (args[0].equalsIgnoreCase("earth")) {
                            PonyPack.dConfig.getConfig().set("Spawns.Earth.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Earth.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Earth.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Earth.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Earth.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns.Earth.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Earth spawn set!");
                        } else if (args[0].equalsIgnoreCase("griffon")) {
                            PonyPack.dConfig.getConfig().set("Spawns.Griffon.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Griffon.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Griffon.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Griffon.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Griffon.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns.Griffon.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Griffon spawn set!");
                        } else if (args[0].equalsIgnoreCase("zebra")) {
                            PonyPack.dConfig.getConfig().set("Spawns.Zebra.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Zebra.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Zebra.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Zebra.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Zebra.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns.Zebra.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Zebra spawn set!");
                        } else if (args[0].equalsIgnoreCase("changeling")) {
                            PonyPack.dConfig.getConfig().set("Spawns.Changeling.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Changeling.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Changeling.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Changeling.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Changeling.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns.Changeling.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Changeling spawn set!");
                        } else if (args[0].equalsIgnoreCase("dragon")) {
                            // The Dragon entry has the same six-field shape as the others: World,
                            // X, Y, Z, Pitch and Yaw.
                            PonyPack.dConfig.getConfig().set("Spawns.Dragon.World", ((Player) sender).getWorld().getName());
                            PonyPack.dConfig.getConfig().set("Spawns.Dragon.X", ((Player) sender).getLocation().getX());
                            PonyPack.dConfig.getConfig().set("Spawns.Dragon.Y", ((Player) sender).getLocation().getY());
                            PonyPack.dConfig.getConfig().set("Spawns.Dragon.Z", ((Player) sender).getLocation().getZ());
                            PonyPack.dConfig.getConfig().set("Spawns.Dragon.Pitch", ((Player) sender).getLocation().getPitch());
                            PonyPack.dConfig.getConfig().set("Spawns.Dragon.Yaw", ((Player) sender).getLocation().getYaw());
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Dragon spawn set!");
                        } else if (args[0].equalsIgnoreCase("clearall")) {
                            // This removes every global class entry and the global Default, and
                            // also any per-world entries left in the file from when the flag was
                            // on.
                            PonyPack.dConfig.getConfig().set("Spawns", null);
                            PonyPack.dConfig.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "All spawns cleared!");
                        } else {
                            // As in the per-world branch, an unrecognised word leaves the stored
                            // spawns unchanged.
                            sender.sendMessage(ChatColor.RED + "Invalid class.");
                        }
                    } else {
                        // The global Default stores its world name like the class entries do. For
                        // example, a bare "/psetspawn" typed in world "hub" records World "hub"
                        // and the player's coordinates under "Spawns.Default".
                        PonyPack.dConfig.getConfig().set("Spawns.Default.World", ((Player) sender).getWorld().getName());
                        PonyPack.dConfig.getConfig().set("Spawns.Default.X", ((Player) sender).getLocation().getX());
                        PonyPack.dConfig.getConfig().set("Spawns.Default.Y", ((Player) sender).getLocation().getY());
                        PonyPack.dConfig.getConfig().set("Spawns.Default.Z", ((Player) sender).getLocation().getZ());
                        PonyPack.dConfig.getConfig().set("Spawns.Default.Pitch", ((Player) sender).getLocation().getPitch());
                        PonyPack.dConfig.getConfig().set("Spawns.Default.Yaw", ((Player) sender).getLocation().getYaw());
                        PonyPack.dConfig.saveConfig();
                        // The confirmation is sent only after saveConfig has been called.
                        sender.sendMessage(ChatColor.GOLD + "Default spawn set!");
                    }
                }
            } else
                sender.sendMessage(ChatColor.RED + "Too many arguments!");
        } else
            sender.sendMessage(ChatColor.RED + "Only in-game players can use this command.");
        // Every path, including the too-many-arguments and non-player replies, ends here with
        // true.
        return true;
    }
}
