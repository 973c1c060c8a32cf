/*
 * Keeps each player's status hologram in step with their presence. It is hidden on quit, death and
 * world change, and shown again after a delay on join, respawn and world change. Every show goes
 * through one delayed task that rechecks the player's state when it runs.
 */
package com.norravex.playerstatus.listeners;

import com.norravex.playerstatus.data.StatusData;
import com.norravex.playerstatus.hologram.StatusHologram;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class StatusListener implements Listener {
    private final JavaPlugin plugin;
    private final StatusData data;
    private final StatusHologram hologram;

    public StatusListener(JavaPlugin plugin, StatusData data, StatusHologram hologram) {
        this.plugin = plugin;
        this.data = data;
        this.hologram = hologram;
    }

    // Shows the hologram after 20 ticks, if the player is still online and has a status.
    private void showLater(Player player) {
        // The online and status checks run inside the task, not at scheduling time, so a player
        // who quits or loses their status during the delay gets no hologram.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            if (player.isOnline() && data.hasStatus(player.getUniqueId())) hologram.show(player);
        }, 20L);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        showLater(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        hologram.hide(event.getPlayer());
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        // After the hide here, the show comes back only through onRespawn's delayed task.
        hologram.hide(event.getEntity());
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        showLater(event.getPlayer());
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        // Hiding at once and showing later leaves the player without a hologram for the 20-tick
        // gap after switching worlds.
        hologram.hide(event.getPlayer());
        showLater(event.getPlayer());
    }
}
