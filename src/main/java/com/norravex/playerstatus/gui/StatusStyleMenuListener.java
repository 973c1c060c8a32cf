/*
 * Handles clicks in StatusStyleMenu: every click while that menu is open is cancelled so nothing
 * can be taken, and clicks on known slots change the player's StatusStyle. After a change the
 * style is saved to StatusData, the hologram is respawned with the new look and the menu is
 * rebuilt on the next tick. Drags into the menu are cancelled the same way.
 */
package com.norravex.playerstatus.gui;

import com.norravex.playerstatus.data.StatusColor;
import com.norravex.playerstatus.data.StatusData;
import com.norravex.playerstatus.data.StatusStyle;
import com.norravex.playerstatus.hologram.StatusHologram;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Lets players build a styled status in-game with clicks. */
public class StatusStyleMenuListener implements Listener {

    private final JavaPlugin plugin;
    private final StatusData data;
    private final StatusHologram hologram;

    public StatusStyleMenuListener(JavaPlugin plugin, StatusData data, StatusHologram hologram) {
        this.plugin = plugin;
        this.data = data;
        this.hologram = hologram;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof StatusStyleMenu.Holder)) {
            return;
        }
        // Cancelled before the player check and slot matching, so clicks on filler, the preview or
        // the player's own inventory move nothing either.
        event.setCancelled(true);
        if (!(event.getWhoClicked() instanceof Player player)) {
            return;
        }

        // Raw slot so clicks in the player's own inventory never match menu slots.
        int slot = event.getRawSlot();
        // Inventories may not be closed or opened inside their own click event, so this and the
        // re-open below wait for the next tick.
        if (slot == StatusStyleMenu.CLOSE_SLOT) {
            plugin.getServer().getScheduler().runTask(plugin, player::closeInventory);
            return;
        }

        StatusStyle style = data.getStyle(player.getUniqueId());
        StatusColor[] colors = StatusColor.values();
        // Colour wools sit at slots equal to their enum index, so slot 2 selects
        // StatusColor.values()[2].
        if (slot >= 0 && slot < colors.length) {
            style.color(colors[slot]);
        } else if (slot == 18) {
            style.bold(!style.bold());
        } else if (slot == 19) {
            style.italic(!style.italic());
        } else if (slot == 20) {
            style.underline(!style.underline());
        } else if (slot == 21) {
            style.strikethrough(!style.strikethrough());
        } else if (slot == 22) {
            style.magic(!style.magic());
        } else if (slot == 23) {
            style.clearStyles();
        } else {
            // Filler, preview and bottom-inventory slots leave the style untouched and skip the
            // save and refresh.
            return;
        }
        data.setStyle(player.getUniqueId(), style);
        hologram.show(player);

        // Re-open so the preview and toggle states reflect the change from the next tick.
        plugin.getServer().getScheduler().runTask(plugin, () -> StatusStyleMenu.open(data, hologram, player));
    }

    @EventHandler
    public void onDrag(InventoryDragEvent event) {
        if (event.getInventory().getHolder() instanceof StatusStyleMenu.Holder) {
            event.setCancelled(true);
        }
    }
}
