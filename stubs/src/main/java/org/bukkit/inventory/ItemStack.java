/*
 * Stand-in for the Paper server: an item. Its meta is handed out and taken back as a copy, so a
 * change counts only once it is set again.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return meta.clone(); }

    public boolean setItemMeta(ItemMeta value) {
        meta = value.clone();
        return true;
    }
}
