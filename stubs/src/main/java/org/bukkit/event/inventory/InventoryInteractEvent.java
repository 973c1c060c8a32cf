/*
 * Stand-in for the Paper server: a player's action in an open inventory, which a listener may
 * cancel.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public abstract class InventoryInteractEvent {

    private final Inventory inventory;
    private final HumanEntity whoClicked;
    private boolean cancelled;

    protected InventoryInteractEvent(Inventory inventory, HumanEntity whoClicked) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
    }

    public Inventory getInventory() { return inventory; }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
