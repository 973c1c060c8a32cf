/*
 * Bootstraps the plugin. On enable it makes sure a config exists, loads stored statuses, builds
 * the hologram manager on top of that data, and wires four commands and two event listeners to the
 * same StatusData and StatusHologram instances. The data is loaded before the hologram is created,
 * and applyConfig runs before cleanupStrays and startTask. On disable the task is stopped and
 * holograms hidden before the data is written one last time. The height and reload helpers let
 * commands change the config and push it to the hologram while the server runs.
 */
package com.norravex.playerstatus;

import com.norravex.playerstatus.commands.DelStatusCommand;
import com.norravex.playerstatus.commands.SetStatusCommand;
import com.norravex.playerstatus.commands.StatusHeightCommand;
import com.norravex.playerstatus.commands.StatusReloadCommand;
import com.norravex.playerstatus.data.StatusData;
import com.norravex.playerstatus.gui.StatusStyleMenuListener;
import com.norravex.playerstatus.hologram.StatusHologram;
import com.norravex.playerstatus.listeners.StatusListener;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * PlayerStatus — every player can show a styled floating status above their
 * head. Configure the height with {@code status-height} in config.yml or
 * {@code /statusheight <blocks>} in game.
 */
public class PlayerStatusPlugin extends JavaPlugin {

    /**
     * Shared by every command and listener; null until onEnable assigns it, which is why onDisable
     * checks it.
     */
    private StatusData data;
    private StatusHologram hologram;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists yet, so the status-height key is
        // present on first start.
        saveDefaultConfig();

        data = new StatusData(this);
        // Must run before StatusHologram is built, because every StatusData accessor reads the
        // config field that load assigns.
        data.load();

        hologram = new StatusHologram(this, data);
        hologram.applyConfig();
        hologram.cleanupStrays();
        hologram.startTask();

        // Each command object serves as both executor and tab completer; getCommand returns null
        // for names not declared in plugin.yml, so these four names must be declared there.
        SetStatusCommand set = new SetStatusCommand(data, hologram);
        getCommand("setstatus").setExecutor(set);
        getCommand("setstatus").setTabCompleter(set);

        DelStatusCommand del = new DelStatusCommand(data, hologram);
        getCommand("delstatus").setExecutor(del);
        getCommand("delstatus").setTabCompleter(del);

        StatusHeightCommand height = new StatusHeightCommand(this);
        getCommand("statusheight").setExecutor(height);
        getCommand("statusheight").setTabCompleter(height);

        StatusReloadCommand reload = new StatusReloadCommand(this);
        getCommand("statusreload").setExecutor(reload);
        getCommand("statusreload").setTabCompleter(reload);

        getServer().getPluginManager().registerEvents(new StatusListener(this, data, hologram), this);
        getServer().getPluginManager().registerEvents(new StatusStyleMenuListener(this, data, hologram), this);

        getLogger().info("PlayerStatus enabled. Status floats " + hologram.height()
                + " blocks above head, ticker " + (hologram.isTickerEnabled() ? "ON" : "OFF") + " — /setstatus to set yours.");
    }

    @Override
    public void onDisable() {
        // The null checks cover an onEnable that failed partway through, leaving these fields
        // unset.
        if (hologram != null) {
            hologram.stopTask();
            hologram.hideAll();
        }
        if (data != null) {
            // Every StatusData setter already saves on change, so this writes the same state once
            // more at shutdown.
            data.saveAll();
        }
    }

    public StatusHologram getHologram() {
        return hologram;
    }

    /**
     * Writes the new value to config.yml and then calls applyConfig so the hologram uses it; the
     * range check is left to callers, and StatusHeightCommand allows 0.5 to 6.0.
     */
    public void setStatusHeight(double height) {
        getConfig().set("status-height", height);
        saveConfig();
        hologram.applyConfig();
    }

    /**
     * Rereads config.yml from disk and applies it. Unlike setStatusHeight, it also calls
     * refreshAll on the hologram afterwards.
     */
    public void reloadStatusConfig() {
        reloadConfig();
        hologram.applyConfig();
        hologram.refreshAll();
    }
}
