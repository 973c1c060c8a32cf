/*
 * Stand-in for the Paper server: a player. The UUID is fixed by the name, as on an offline-mode
 * server, and an op holds every permission while others hold none.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {

    private final String name;
    private final boolean op;

    public Player(String name, boolean op, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() { return name; }

    @Override
    public boolean hasPermission(String permission) { return op; }

    @Override
    public void sendMessage(Component message) { Bukkit.getServer().tell(name, message); }

    /** Online while the server lists this player object among its players. */
    public boolean isOnline() { return Bukkit.getServer().getPlayer(name) == this; }
}
