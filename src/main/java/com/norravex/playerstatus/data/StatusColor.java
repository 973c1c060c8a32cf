/*
 * A fixed palette of the colours a player can choose. Each constant carries a wool material, a
 * display label and the Adventure colour used for rendering. StatusData stores the constant's name
 * and reads it back through fromName.
 */
package com.norravex.playerstatus.data;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Material;

/**
 * The preset colours a player can pick. Each option pairs a Wool material
 * with an Adventure text colour for the status itself. Stored by enum name.
 */
public enum StatusColor {

    /**
     * The wool name does not always match the text colour: GRAY renders as DARK_GRAY, LIGHT_GRAY
     * as GRAY, and ORANGE and BROWN both as GOLD, because NamedTextColor offers only sixteen fixed
     * colours.
     */
    WHITE      (Material.WHITE_WOOL,       "White",        NamedTextColor.WHITE),
    LIGHT_GRAY (Material.LIGHT_GRAY_WOOL,  "Light Gray",   NamedTextColor.GRAY),
    GRAY       (Material.GRAY_WOOL,        "Gray",         NamedTextColor.DARK_GRAY),
    BLACK      (Material.BLACK_WOOL,       "Black",        NamedTextColor.BLACK),
    RED        (Material.RED_WOOL,         "Red",          NamedTextColor.RED),
    ORANGE     (Material.ORANGE_WOOL,      "Orange",       NamedTextColor.GOLD),
    YELLOW     (Material.YELLOW_WOOL,      "Yellow",       NamedTextColor.YELLOW),
    LIME       (Material.LIME_WOOL,        "Lime",         NamedTextColor.GREEN),
    GREEN      (Material.GREEN_WOOL,       "Green",        NamedTextColor.DARK_GREEN),
    CYAN       (Material.CYAN_WOOL,        "Cyan",         NamedTextColor.DARK_AQUA),
    LIGHT_BLUE (Material.LIGHT_BLUE_WOOL,  "Light Blue",   NamedTextColor.AQUA),
    BLUE       (Material.BLUE_WOOL,        "Blue",         NamedTextColor.BLUE),
    PURPLE     (Material.PURPLE_WOOL,      "Purple",       NamedTextColor.DARK_PURPLE),
    MAGENTA    (Material.MAGENTA_WOOL,     "Magenta",      NamedTextColor.LIGHT_PURPLE),
    /**
     * MAGENTA and PINK both map to LIGHT_PURPLE, so the two look the same in the status text.
     */
    PINK       (Material.PINK_WOOL,        "Pink",         NamedTextColor.LIGHT_PURPLE),
    /**
     * Renaming a constant means names already stored in status.yml no longer resolve, and those
     * players fall back to WHITE.
     */
    BROWN      (Material.BROWN_WOOL,       "Brown",        NamedTextColor.GOLD);

    private final Material wool;
    private final String label;
    private final NamedTextColor adventure;

    StatusColor(Material wool, String label, NamedTextColor adventure) {
        this.wool = wool;
        this.label = label;
        this.adventure = adventure;
    }

    public Material wool() { return wool; }
    public String label() { return label; }
    public NamedTextColor adventure() { return adventure; }

    /** Safe lookup by stored name, falling back to WHITE for anything unknown. */
    public static StatusColor fromName(String name) {
        // Never returns null and never throws: a null name or an unknown name both give WHITE.
        if (name == null) return WHITE;
        try {
            // The name is uppercased first, so "red" and "Red" both resolve to RED; "light gray"
            // still fails, because the constant uses an underscore.
            return StatusColor.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException ignored) {
            return WHITE;
        }
    }
}
