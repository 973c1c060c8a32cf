/*
 * Lets a sender with playerstatus.admin reload config.yml through the plugin. It then replies with
 * the height and ticker state the hologram reports.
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

public class StatusReloadCommand implements CommandExecutor, TabCompleter {

    private final PlayerStatusPlugin plugin;

    public StatusReloadCommand(PlayerStatusPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Uses the same permission as /statusheight; any arguments are ignored.
        if (!sender.hasPermission("playerstatus.admin")) {
            sender.sendMessage(Component.text("You don't have permission to do that.").color(NamedTextColor.RED));
            return true;
        }
        // The reload applies the config and refreshes the holograms before the reply is built, so
        // the values it reports are read after the new config is applied.
        plugin.reloadStatusConfig();
        sender.sendMessage(Component.text("PlayerStatus config reloaded. Height: "
                + plugin.getHologram().height() + " blocks, ticker: "
                + (plugin.getHologram().isTickerEnabled() ? "ON" : "OFF") + ".")
                .color(NamedTextColor.GREEN));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Takes no arguments, so there is nothing to suggest.
        return List.of();
    }
}
