/*
 * Stand-in for the Paper server: something in a world, with a position, a custom name and tagged
 * data; once removed it is dead and gone from its world.
 */
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {

    private final UUID uniqueId;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location;
    private Component customName;
    private boolean dead;

    protected Entity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public UUID getUniqueId() { return uniqueId; }

    /** A copy: changing it does not move the entity. */
    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /** Moves the entity, into the target's world when that is another one. */
    public boolean teleport(Location target) {
        if (target.getWorld() != getWorld() && getWorld().removeEntity(this)) {
            target.getWorld().addEntity(this);
        }
        location = target.clone();
        return true;
    }

    public void remove() {
        dead = true;
        getWorld().removeEntity(this);
    }

    public boolean isDead() { return dead; }

    public Component customName() { return customName; }

    public void customName(Component name) { this.customName = name; }

    public PersistentDataContainer getPersistentDataContainer() { return data; }
}
