/*
 * Checks an admin-supplied height in blocks and passes it to the plugin, which saves it to
 * config.yml and reapplies it to the hologram at once.
 */
package com.norravex.playerstatus.commands;

import com.norravex.playerstatus.PlayerStatusPlugin;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * /statusheight <blocks> — change how high the status floats, live.
 */
public class StatusHeightCommand implements CommandExecutor, TabCompleter {

    private final PlayerStatusPlugin plugin;

    public StatusHeightCommand(PlayerStatusPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any sender type may run this, console included, as long as it has playerstatus.admin;
        // the check comes before parsing, so senders without the permission never see usage hints.
        if (!sender.hasPermission("playerstatus.admin")) {
            sender.sendMessage(Component.text("You don't have permission to do that.").color(NamedTextColor.RED));
            return true;
        }
        if (args.length != 1) {
            sender.sendMessage(Component.text("Usage: /statusheight <blocks>  — e.g. /statusheight 2.6")
                    .color(NamedTextColor.YELLOW));
            return true;
        }
        double value;
        try {
            // Accepts forms such as "2.6", "3" or "2.5e0"; anything unparseable stops at the catch
            // below.
            value = Double.parseDouble(args[0]);
        } catch (NumberFormatException ex) {
            sender.sendMessage(Component.text("That isn't a number — e.g. /statusheight 2.6")
                    .color(NamedTextColor.YELLOW));
            return true;
        }
        // Both bounds are inclusive: 0.5 and 6.0 are accepted, 0.49, 6.01 and NaN are rejected.
        if (!(value >= 0.5 && value <= 6.0)) {
            sender.sendMessage(Component.text("Pick a height between 0.5 and 6.0 blocks.")
                    .color(NamedTextColor.YELLOW));
            return true;
        }
        plugin.setStatusHeight(value);
        // The value is echoed through Double's string form, so an input of "3" is reported as 3.0.
        sender.sendMessage(Component.text("Status height set to " + value + " blocks above feet — saved to config.yml.")
                .color(NamedTextColor.GREEN));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // The command takes free numeric input, so nothing is suggested.
        return List.of();
    }
}
