/*
 * Handles /setstatus. With no arguments it opens the style menu, but only for a player who already
 * has a status. With text it joins the arguments, checks the length, stores the text, shows the
 * hologram and then opens the menu so the player can choose a colour and decorations. Any sender
 * that is not a player is refused.
 */
package com.norravex.playerstatus.commands;

import com.norravex.playerstatus.data.StatusData;
import com.norravex.playerstatus.gui.StatusStyleMenu;
import com.norravex.playerstatus.hologram.StatusHologram;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class SetStatusCommand implements CommandExecutor, TabCompleter {

    /**
     * Checked against the joined and trimmed text, counted in Java chars: 32 characters are
     * accepted, 33 are refused.
     */
    public static final int MAX_LENGTH = 32;

    private final StatusData data;
    private final StatusHologram hologram;

    public SetStatusCommand(StatusData data, StatusHologram hologram) {
        this.data = data;
        this.hologram = hologram;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can set a status.").color(NamedTextColor.RED));
            return true;
        }
        if (args.length == 0) {
            // No text: open the customization menu for their current status.
            if (!data.hasStatus(player.getUniqueId())) {
                player.sendMessage(Component.text("Usage: /setstatus <your status>  — e.g. /setstatus I am King")
                        .color(NamedTextColor.YELLOW));
                return true;
            }
            StatusStyleMenu.open(data, hologram, player);
            return true;
        }

        String raw = String.join(" ", args).trim();
        // The argument array can be non-empty and still yield only whitespace; for example a
        // single empty argument becomes "" after the join and trim.
        if (raw.isBlank()) {
            player.sendMessage(Component.text("Usage: /setstatus <your status>  — e.g. /setstatus I am King")
                    .color(NamedTextColor.YELLOW));
            return true;
        }
        if (raw.length() > MAX_LENGTH) {
            player.sendMessage(Component.text("Keep your status under " + MAX_LENGTH + " characters.")
                    .color(NamedTextColor.YELLOW));
            return true;
        }

        // setText keeps any colour already stored and writes WHITE only the first time, so
        // changing the text keeps the player's chosen style.
        data.setText(player.getUniqueId(), raw);
        hologram.show(player);
        // Renders the text with the player's stored style, so the confirmation doubles as a
        // preview.
        player.sendMessage(Component.text("Status set: ").color(NamedTextColor.GREEN)
                .append(data.getStyle(player.getUniqueId()).apply(raw))
                .append(Component.text(" — pick a colour and style below.").color(NamedTextColor.GREEN)));
        // Open the menu straight away so they can dress it up.
        StatusStyleMenu.open(data, hologram, player);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        return List.of();
    }
}
