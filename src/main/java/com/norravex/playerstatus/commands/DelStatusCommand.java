/*
 * Handles /delstatus. A player with a stored status has it removed from StatusData and their
 * hologram hidden. Console senders, and players with no status, only get a message.
 */
package com.norravex.playerstatus.commands;

import com.norravex.playerstatus.data.StatusData;
import com.norravex.playerstatus.hologram.StatusHologram;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class DelStatusCommand implements CommandExecutor, TabCompleter {

    private final StatusData data;
    private final StatusHologram hologram;

    public DelStatusCommand(StatusData data, StatusHologram hologram) {
        this.data = data;
        this.hologram = hologram;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Statuses are keyed by player UUID, so any other sender is refused before a lookup.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can delete a status.").color(NamedTextColor.RED));
            return true;
        }
        if (!data.hasStatus(player.getUniqueId())) {
            player.sendMessage(Component.text("You don't have a status set.").color(NamedTextColor.YELLOW));
            return true;
        }
        // Clears the whole players.<uuid> section, text and style together, so a later /setstatus
        // starts again from white with no decorations.
        data.removeStatus(player.getUniqueId());
        hologram.hide(player);
        player.sendMessage(Component.text("Your status has been removed.").color(NamedTextColor.GREEN));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // The command takes no arguments, so nothing is suggested.
        return List.of();
    }
}
