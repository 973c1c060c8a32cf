/*
 * Stand-in for the Paper server: a click on one raw slot of an open inventory view (the menu's
 * slots first, then the player's own).
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends InventoryInteractEvent {

    private final int rawSlot;

    public InventoryClickEvent(Inventory inventory, HumanEntity whoClicked, int rawSlot) {
        super(inventory, whoClicked);
        this.rawSlot = rawSlot;
    }

    public int getRawSlot() { return rawSlot; }
}
