/*
 * Keeps an invisible marker armor stand above each player, whose custom name shows their styled
 * status text. show spawns a tagged stand and records it, and hide and hideAll remove it. A
 * repeating task started by startTask moves each stand after its player every tick and, when the
 * ticker is on, advances a scroll offset and renames the stand with the next window of text. The
 * three maps share the player UUID as key and are cleared together, and cleanupStrays finds
 * leftover stands by the tag key.
 */
package com.norravex.playerstatus.hologram;

import com.norravex.playerstatus.data.StatusData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * ArmorStand hologram showing each player's styled status above their head, optionally
 * scrolled as a ticker. One task moves each stand to its player every tick.
 */
public class StatusHologram {

    private final JavaPlugin plugin;
    private final StatusData data;
    private final NamespacedKey tagKey;

    /**
     * A player has an entry here only while show has spawned a stand and neither hide nor tick has
     * removed it.
     */
    private final Map<UUID, ArmorStand> stands = new HashMap<>();
    // Ticker state: current scroll offset per player.
    private final Map<UUID, Integer> scrollOffsets = new HashMap<>();
    /**
     * Where the player was when their stand was last moved, used to skip teleports while they
     * stand still.
     */
    private final Map<UUID, Location> lastPositions = new HashMap<>();
    private int taskId = -1;
    /**
     * Counts task runs so the ticker acts only on every tickerSpeedTicks-th tick.
     */
    private long tickCount = 0;

    private double height = 2.6;
    private boolean tickerEnabled = true;
    private int tickerSpeedTicks = 4;
    private int tickerWidth = 16;

    public StatusHologram(JavaPlugin plugin, StatusData data) {
        this.plugin = plugin;
        this.data = data;
        this.tagKey = new NamespacedKey(plugin, "playerstatus-stand");
    }

    /** Reads tunables from the plugin config. */
    public void applyConfig() {
        this.height = clamp(plugin.getConfig().getDouble("status-height", 2.6), 0.5, 6.0);
        this.tickerEnabled = plugin.getConfig().getBoolean("ticker-enabled", true);
        // At least 1, which keeps the modulo in tick from dividing by zero.
        this.tickerSpeedTicks = Math.max(1, plugin.getConfig().getInt("ticker-speed-ticks", 4));
        this.tickerWidth = Math.max(4, plugin.getConfig().getInt("ticker-width", 16));
        // Forgetting the recorded positions makes the next tick place every stand at the new
        // height, even for players standing still.
        lastPositions.clear();
    }

    public double height() { return height; }
    public boolean isTickerEnabled() { return tickerEnabled; }
    public int tickerWidth() { return tickerWidth; }

    private static double clamp(double v, double min, double max) {
        return Math.min(max, Math.max(min, v));
    }

    /** Removes tagged stands left over in any world, so they never stack. */
    public void cleanupStrays() {
        int removed = 0;
        for (World world : Bukkit.getWorlds()) {
            // Only entities currently loaded are scanned, and a stand is matched by the byte tag
            // that show writes.
            for (ArmorStand stand : world.getEntitiesByClass(ArmorStand.class)) {
                if (stand.getPersistentDataContainer().has(tagKey, PersistentDataType.BYTE)) {
                    stand.remove();
                    removed++;
                }
            }
        }
        if (removed > 0) {
            plugin.getLogger().info("Removed " + removed + " stray status hologram(s).");
        }
    }

    public void startTask() {
        // Repeat calls are ignored, so only one tick task runs.
        if (taskId != -1) {
            return;
        }
        // Every tick for smooth follow; scroll + font update every tickerSpeedTicks ticks.
        taskId = plugin.getServer().getScheduler().runTaskTimer(plugin, this::tick, 0L, 1L).getTaskId();
    }

    public void stopTask() {
        if (taskId != -1) {
            plugin.getServer().getScheduler().cancelTask(taskId);
            taskId = -1;
        }
    }

    private void tick() {
        tickCount++;
        Iterator<Map.Entry<UUID, ArmorStand>> it = stands.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, ArmorStand> entry = it.next();
            UUID id = entry.getKey();
            Player player = Bukkit.getPlayer(id);
            ArmorStand stand = entry.getValue();
            // Drops the entry and its ticker state when the player has left or the stand has died,
            // using the iterator's remove so the map can shrink mid-loop.
            if (player == null || !player.isOnline() || stand == null || stand.isDead()) {
                if (stand != null && !stand.isDead()) {
                    stand.remove();
                }
                it.remove();
                scrollOffsets.remove(id);
                lastPositions.remove(id);
                continue;
            }

            Location ploc = player.getLocation();
            Location last = lastPositions.get(id);
            // The world check comes first because Location.distanceSquared throws across worlds,
            // and 0.0001 squared means a move of over 0.01 blocks triggers a teleport. applyConfig
            // clears the recorded positions, so a new height shows on the next tick.
            if (last == null || !last.getWorld().equals(ploc.getWorld()) || last.distanceSquared(ploc) > 0.0001) {
                stand.teleport(ploc.clone().add(0, height, 0));
                lastPositions.put(id, ploc);
            }

            // Scroll the ticker one column every N ticks, reusing the stored base text.
            if (tickerEnabled && tickCount % tickerSpeedTicks == 0) {
                String base = data.getText(id);
                if (!base.isBlank()) {
                    int len = base.length();
                    int cycle = len + tickerWidth;
                    // For base "Hello" (5) with width 16 the cycle is 21, so the offset runs 1 to
                    // 20 and then back to 0, matching the padded string length in tickerWindow.
                    int offset = (scrollOffsets.getOrDefault(id, 0) + 1) % cycle;
                    scrollOffsets.put(id, offset);
                    // With the ticker off, the name set in show stays as it is, and with blank
                    // text the last name is kept.
                    stand.customName(data.getStyle(id).apply(tickerWindow(base, offset)));
                }
            }
        }
    }

    /** A tickerWidth-wide window into base+padding that wraps — a news-ticker scroll. */
    private String tickerWindow(String base, int offset) {
        // Tracing "Hello" with width 16: offset 0 gives "Hello" plus 11 spaces, offset 5 gives 16
        // spaces, and offset 6 gives 15 spaces then "H", so the text enters from the right as the
        // offset grows.
        String padded = base + " ".repeat(tickerWidth);
        StringBuilder sb = new StringBuilder(tickerWidth);
        for (int i = 0; i < tickerWidth; i++) {
            sb.append(padded.charAt((offset + i) % padded.length()));
        }
        return sb.toString();
    }

    /** Current text to render: full text if ticker off, scrolled window otherwise. */
    private String displayText(UUID id) {
        String base = data.getText(id);
        if (!tickerEnabled) {
            return base;
        }
        return tickerWindow(base, scrollOffsets.getOrDefault(id, 0));
    }

    public void show(Player player) {
        // Hiding first keeps one stand per player, so show also serves as a refresh after style
        // changes.
        hide(player);
        if (!data.hasStatus(player.getUniqueId())) {
            return;
        }
        if (data.getText(player.getUniqueId()).isBlank()) {
            return;
        }
        scrollOffsets.put(player.getUniqueId(), 0);
        // The settings run in the spawn callback, before the stand enters the world. The stand is
        // not saved with the chunk, and the byte tag lets cleanupStrays find any that are left
        // behind.
        ArmorStand stand = player.getWorld().spawn(player.getLocation().add(0, height, 0), ArmorStand.class,
                s -> {
                    s.setVisible(false);
                    s.setMarker(true);   // hitbox disabled with the marker anchor
                    s.setSmall(true);
                    s.setGravity(false);
                    s.setInvulnerable(true);
                    s.setBasePlate(false);
                    s.setPersistent(false);
                    s.setRemoveWhenFarAway(false);
                    s.setCustomNameVisible(true);
                    s.getPersistentDataContainer().set(tagKey, PersistentDataType.BYTE, (byte) 1);
                });
        stand.customName(data.getStyle(player.getUniqueId()).apply(displayText(player.getUniqueId())));
        stands.put(player.getUniqueId(), stand);
        // Recording the position here stops the next tick from teleporting a stand that has not
        // moved.
        lastPositions.put(player.getUniqueId(), player.getLocation());
    }

    /** Re-renders every visible hologram. */
    public void refreshAll() {
        // Copies the keys because show removes and re-adds each entry, and only players who
        // already have a stand are refreshed.
        for (UUID id : new HashSet<>(stands.keySet())) {
            Player player = Bukkit.getPlayer(id);
            if (player != null && player.isOnline()) {
                show(player);
            }
        }
    }
    public void hide(Player player) {
        ArmorStand stand = stands.remove(player.getUniqueId());
        if (stand != null && !stand.isDead()) {
            stand.remove();
        }
        scrollOffsets.remove(player.getUniqueId());
        lastPositions.remove(player.getUniqueId());
    }

    public void hideAll() {
        for (ArmorStand stand : stands.values()) {
            if (!stand.isDead()) {
                stand.remove();
            }
        }
        stands.clear();
        scrollOffsets.clear();
        lastPositions.clear();
    }
}
