/*
 * Stand-in for the Paper server: an armour stand, keeping the settings it is given.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/**
 * Paper's ArmorStand is an interface reached through spawning; this stub is a class, and its
 * describe method exists only here.
 */
public class ArmorStand extends Entity {

    private boolean visible = true;
    private boolean marker;
    private boolean small;
    private boolean gravity = true;
    private boolean invulnerable;
    private boolean basePlate = true;
    private boolean persistent = true;
    private boolean removeWhenFarAway;
    private boolean customNameVisible;

    public ArmorStand(Location location) {
        super(UUID.randomUUID(), location);
    }

    public void setVisible(boolean value) { this.visible = value; }
    public void setMarker(boolean value) { this.marker = value; }
    public void setSmall(boolean value) { this.small = value; }
    public void setGravity(boolean value) { this.gravity = value; }
    public void setInvulnerable(boolean value) { this.invulnerable = value; }
    public void setBasePlate(boolean value) { this.basePlate = value; }
    public void setPersistent(boolean value) { this.persistent = value; }
    public void setRemoveWhenFarAway(boolean value) { this.removeWhenFarAway = value; }
    public void setCustomNameVisible(boolean value) { this.customNameVisible = value; }

    /** The settings that differ from a plain armour stand, as the console lists them. */
    public String describe() {
        return (visible ? "" : "invisible ") + (marker ? "marker " : "") + (small ? "small " : "")
                + (gravity ? "" : "no-gravity ") + (invulnerable ? "invulnerable " : "")
                + (basePlate ? "" : "no-base ") + (persistent ? "" : "not-saved ")
                + (removeWhenFarAway ? "despawns " : "") + (customNameVisible ? "name-shown" : "name-hidden");
    }
}
