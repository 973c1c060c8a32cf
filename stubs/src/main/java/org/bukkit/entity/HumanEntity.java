/*
 * Stand-in for the Paper server: a human, who can have an inventory menu open.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

public abstract class HumanEntity extends Entity {

    private Inventory openInventory;

    protected HumanEntity(UUID uniqueId, Location location) {
        super(uniqueId, location);
    }

    public abstract String getName();

    /** The menu open on screen, or null. */
    public Inventory getOpenInventory() { return openInventory; }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print(getName() + " opens menu \"" + Bukkit.getServer().render(inventory.title()) + "\"");
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            Bukkit.getServer().print(getName() + " closes the menu");
        }
    }
}
