/*
 * Keeps every status in one YamlConfiguration loaded from status.yml in the plugin's data folder,
 * and writes the whole file after each change. Each player's entry lives under players.<uuid>, and
 * the presence of its text key is what marks a status as set. load must run before any other
 * method, because config stays null until then.
 */
package com.norravex.playerstatus.data;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Flat YAML storage for player statuses and their styles, keyed by UUID.
 *
 *   players:
 *     <uuid>:
 *       text: "I am King"
 *       color: WHITE
 *       bold / italic / underline / strikethrough / magic: true/false
 */
public class StatusData {

    private final JavaPlugin plugin;
    private final File file;
    /**
     * Assigned only by load; the whole file is held in memory from then on.
     */
    private YamlConfiguration config;

    public StatusData(JavaPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "status.yml");
    }

    public void load() {
        // The data folder must exist for save to create status.yml inside it.
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdirs();
        }
        // loadConfiguration returns an empty configuration when the file is missing, so a first
        // start begins with no players.
        this.config = YamlConfiguration.loadConfiguration(file);
        // Write the file straight away so status.yml exists even before the
        // first player sets a status.
        saveAll();
    }

    public void saveAll() {
        try {
            // Rewrites the full file each time, so the cost grows with the number of stored
            // players; failures are logged rather than thrown, and callers carry on with the
            // in-memory state.
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save PlayerStatus data: " + e.getMessage());
        }
    }

    private String base(UUID uuid) {
        return "players." + uuid.toString();
    }

    public boolean hasStatus(UUID uuid) {
        // Only the text key counts: an entry with style keys but no text reports no status.
        return config.contains(base(uuid) + ".text");
    }

    public String getText(UUID uuid) {
        // Returns "" when no text is stored.
        return config.getString(base(uuid) + ".text", "");
    }

    /**
     * Missing keys fall back to WHITE with no decorations. Each call builds a fresh StatusStyle,
     * so edits to the returned object stick only after they are passed to setStyle.
     */
    public StatusStyle getStyle(UUID uuid) {
        String b = base(uuid);
        return new StatusStyle(
                StatusColor.fromName(config.getString(b + ".color", "WHITE")),
                config.getBoolean(b + ".bold", false),
                config.getBoolean(b + ".italic", false),
                config.getBoolean(b + ".underline", false),
                config.getBoolean(b + ".strikethrough", false),
                config.getBoolean(b + ".magic", false)
        );
    }

    public void setText(UUID uuid, String text) {
        config.set(base(uuid) + ".text", text);
        // Keep an existing style; apply the default white the first time.
        if (!config.contains(base(uuid) + ".color")) {
            config.set(base(uuid) + ".color", StatusColor.WHITE.name());
        }
        saveAll();
    }

    /**
     * Overwrites the colour and all five flags together, then saves.
     */
    public void setStyle(UUID uuid, StatusStyle style) {
        String b = base(uuid);
        config.set(b + ".color", style.color().name());
        config.set(b + ".bold", style.bold());
        config.set(b + ".italic", style.italic());
        config.set(b + ".underline", style.underline());
        config.set(b + ".strikethrough", style.strikethrough());
        config.set(b + ".magic", style.magic());
        saveAll();
    }

    public void removeStatus(UUID uuid) {
        // Setting the section path to null removes the text and all style keys at once.
        config.set(base(uuid), null);
        saveAll();
    }
}
