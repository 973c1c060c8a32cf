/*
 * Stand-in for the Paper server: the static entry point that hands plug-in code the one running
 * Server, which registers itself here when it is built.
 */
package org.bukkit;

import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() { return server; }

    static void setServer(Server value) { server = value; }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(holder, size, title);
    }

    public static List<World> getWorlds() { return server.getWorlds(); }

    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
}
