/*
 * Stand-in for the Paper server: an item dragged across an open inventory.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryDragEvent extends InventoryInteractEvent {

    public InventoryDragEvent(Inventory inventory, HumanEntity whoClicked) {
        super(inventory, whoClicked);
    }
}
