/*
 * Stand-in for the Paper server: an item's name, lore, enchantments and flags.
 */
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.text.Component;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Holds an item's display data; clone copies the enchantments and flags.
 */
public class ItemMeta implements Cloneable {

    private Component displayName;
    private List<Component> lore = List.of();
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public Component displayName() { return displayName; }

    public void displayName(Component name) { this.displayName = name; }

    public List<Component> lore() { return lore; }

    public void lore(List<Component> lines) { this.lore = List.copyOf(lines); }

    /** Enchanted items glint. */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Ignores ignoreLevelRestriction, unlike Bukkit, which rejects an out-of-range level when
        // it is false.
        return enchants.put(enchantment, level) == null;
    }

    public Map<Enchantment, Integer> getEnchants() { return Map.copyOf(enchants); }

    public void addItemFlags(ItemFlag... added) { flags.addAll(List.of(added)); }

    public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
