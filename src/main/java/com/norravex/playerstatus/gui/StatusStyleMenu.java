/*
 * Builds the chest menu where a player picks a colour and font decorations for their status, with
 * a live preview. build reads the viewer's current StatusStyle and text from StatusData and lays
 * out colour items from slot 0 upward, decoration toggles in slots 18 to 23, the preview in 31,
 * close in 35 and filler panes elsewhere, while open only shows the result. Items matching the
 * current style get an enchantment glint via named. StatusStyleMenuListener hard-codes these same
 * slot numbers, so both must change together.
 */
package com.norravex.playerstatus.gui;

import com.norravex.playerstatus.data.StatusColor;
import com.norravex.playerstatus.data.StatusData;
import com.norravex.playerstatus.data.StatusStyle;
import com.norravex.playerstatus.hologram.StatusHologram;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** 36-slot font style picker. */
public class StatusStyleMenu {

    /**
     * Four rows of nine slots, so the indexes used below run from 0 to 35.
     */
    public static final int SIZE = 36;

    private static final int PREVIEW_SLOT = 31;
    /**
     * StatusStyleMenuListener closes the menu on a click in this raw slot.
     */
    static final int CLOSE_SLOT = 35;

    /**
     * The listener recognises this menu by testing the open inventory's holder with instanceof, so
     * getInventory is never relied on and returns null.
     */
    public static final class Holder implements InventoryHolder {
        @Override
        public Inventory getInventory() { return null; }
    }

    /**
     * Rebuilds the whole inventory from current state, which lets the listener reopen it after
     * each click to refresh the toggles and preview.
     */
    public static Inventory build(StatusData data, StatusHologram hologram, Player viewer) {
        Inventory inv = Bukkit.createInventory(new Holder(), SIZE,
                Component.text("Status Style").color(NamedTextColor.GOLD));

        StatusStyle style = data.getStyle(viewer.getUniqueId());
        String text = data.getText(viewer.getUniqueId());

        // Row 1: colour wools
        StatusColor[] colors = StatusColor.values();
        for (int i = 0; i < colors.length; i++) {
            // Only the colour equal to the style's current colour is marked selected and glows.
            inv.setItem(i, colorItem(colors[i], colors[i] == style.color()));
        }

        // Row 3: font formatting toggles.
        inv.setItem(18, styleItem(Material.IRON_SWORD, "Bold", TextDecoration.BOLD, style.bold()));
        inv.setItem(19, styleItem(Material.FEATHER, "Italic", TextDecoration.ITALIC, style.italic()));
        inv.setItem(20, styleItem(Material.BOW, "Underline", TextDecoration.UNDERLINED, style.underline()));
        inv.setItem(21, styleItem(Material.STICK, "Strikethrough", TextDecoration.STRIKETHROUGH, style.strikethrough()));
        inv.setItem(22, styleItem(Material.ENDER_EYE, "Magic", TextDecoration.OBFUSCATED, style.magic()));
        // Clear styles never glows, and its click handler calls clearStyles rather than toggling
        // anything.
        inv.setItem(23, named(Material.MILK_BUCKET,
                Component.text("Clear styles").color(NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false),
                List.of(Component.text("Remove all font styles.").color(NamedTextColor.GRAY)
                        .decoration(TextDecoration.ITALIC, false)), false));

        inv.setItem(PREVIEW_SLOT, previewItem(style, text, hologram.isTickerEnabled()));

        inv.setItem(CLOSE_SLOT, named(Material.BARRIER,
                Component.text("Close").color(NamedTextColor.RED).decoration(TextDecoration.ITALIC, false),
                List.of(), false));

        // One empty-named pane is placed in every listed slot, and clicks on these fall through to
        // the listener's no-op branch.
        ItemStack pane = named(Material.GRAY_STAINED_GLASS_PANE, Component.text("").color(NamedTextColor.GRAY),
                List.of(), false);
        for (int slot : new int[]{16, 17, 24, 25, 26, 27, 28, 29, 30, 32, 33, 34}) {
            inv.setItem(slot, pane);
        }
        return inv;
    }

    public static void open(StatusData data, StatusHologram hologram, Player viewer) {
        viewer.openInventory(build(data, hologram, viewer));
    }

    /**
     * The name is drawn in the colour itself, and the selected colour gets a different lore line
     * plus the glint.
     */
    private static ItemStack colorItem(StatusColor color, boolean selected) {
        Component name = Component.text(color.label()).color(color.adventure())
                .decoration(TextDecoration.ITALIC, false);
        List<Component> lore = new ArrayList<>();
        lore.add(Component.text(selected ? "Selected" : "Click to use this colour")
                .color(selected ? NamedTextColor.GREEN : NamedTextColor.GRAY)
                .decoration(TextDecoration.ITALIC, false));
        return named(color.wool(), name, lore, selected);
    }

    /**
     * The name shows its own decoration, so the Bold label is rendered bold, while green text,
     * glint and lore report whether the decoration is currently on.
     */
    private static ItemStack styleItem(Material mat, String label, TextDecoration deco, boolean on) {
        Component name = Component.text(label).color(on ? NamedTextColor.GREEN : NamedTextColor.WHITE)
                .decoration(deco, true).decoration(TextDecoration.ITALIC, false);
        List<Component> lore = new ArrayList<>();
        lore.add(Component.text(on ? "On — click to turn off" : "Off — click to turn on")
                .color(NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false));
        return named(mat, name, lore, on);
    }

    /**
     * Shows the full text with the style applied rather than the ticker window, or a gray
     * placeholder when the text is blank.
     */
    private static ItemStack previewItem(StatusStyle style, String text, boolean tickerOn) {
        ItemStack item = new ItemStack(Material.NAME_TAG);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            Component name = text.isBlank()
                    ? Component.text("No status set yet").color(NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false)
                    : style.apply(text).decoration(TextDecoration.ITALIC, false);
            meta.displayName(name);
            List<Component> lore = new ArrayList<>();
            String note = tickerOn
                    ? "Scrolls right to left like a news ticker above your head."
                    : "This is how other players will see it above your head.";
            lore.add(Component.text(note).color(NamedTextColor.GRAY)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Callers pass components with ITALIC set to false, which stops the client italicising custom
     * names. When glow is set, a hidden Unbreaking enchantment adds the glint without showing
     * enchantment text.
     */
    private static ItemStack named(Material mat, Component name, List<Component> lore, boolean glow) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.displayName(name);
            meta.lore(lore);
            if (glow) {
                meta.addEnchant(Enchantment.UNBREAKING, 1, true);
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
