/*
 * Clicks and drags in the "Status Style" menu, delivered to the listener the plug-in registers.
 */
package com.norravex.playerstatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusStyleMenuListenerTest extends PluginTestBase {

    @BeforeEach
    void start() {
        run("join Alex", "Alex /setstatus I am King");
    }

    @Test
    void colourClickSavesRespawnsAndMarksTheColour() {
        // The menu line prints the open inventory slot by slot, which the lore checks below read.
        String printed = run("click Alex 4", "tick", "stands", "menu Alex");
        // Clicks inside the menu are cancelled, so its items cannot be taken.
        assertTrue(printed.contains("InventoryClickEvent cancelled"), printed);
        assertEquals("RED", file("status.yml").getString(ALEX + ".color", null));
        assertTrue(printed.contains("\"&cI am King       \""), printed);
        assertTrue(printed.contains("   4 RED_WOOL \"&cRed\" | &aSelected [glint]"), printed);
        // The line ends at the newline with no [glint] suffix, so white is no longer marked once
        // red is chosen.
        assertTrue(printed.contains("   0 WHITE_WOOL \"&fWhite\" | &7Click to use this colour\n"), printed);
    }

    @Test
    void toggleClickTurnsBoldOnAndOff() {
        String printed = run("click Alex 18", "tick", "stands", "menu Alex");
        assertTrue(file("status.yml").getBoolean(ALEX + ".bold", false));
        assertTrue(printed.contains("\"&f&lI am King       \""), printed);
        // With bold on, the toggle's lore reads On and it gets a glint.
        assertTrue(printed.contains("  18 IRON_SWORD \"&a&lBold\" | &7On — click to turn off [glint]"), printed);

        run("click Alex 18");
        // The default true makes this pass only if bold is stored as false, not merely absent.
        assertFalse(file("status.yml").getBoolean(ALEX + ".bold", true));
    }

    @Test
    void clearKeepsTheColourAndCloseClosesTheMenu() {
        // Slots 4 and 18 set red and bold, slot 22 toggles a second style, and slot 23 clears the
        // styles while leaving the colour.
        run("click Alex 4", "click Alex 18", "click Alex 22", "click Alex 23");
        YamlConfiguration status = file("status.yml");
        assertEquals("RED", status.getString(ALEX + ".color", null));
        // Defaults of true mean both flags must be written as false by the clear.
        assertFalse(status.getBoolean(ALEX + ".bold", true));
        assertFalse(status.getBoolean(ALEX + ".magic", true));

        assertTrue(run("click Alex 35", "tick").contains("Alex closes the menu"));
        // After the tick the close has run, so Alex has no open inventory.
        assertNull(server.getPlayer("Alex").getOpenInventory());
    }

    @Test
    void fillerPreviewAndDragsChangeNothingButAreCancelledOnlyInTheMenu() {
        // Slot 30 is filler and slot 31 the preview; the drag covers slot 4, which a click would
        // turn red.
        String printed = run("click Alex 30", "click Alex 31", "drag Alex 4");
        // Splitting with limit -1 counts the cancelled clicks exactly: one for the filler and one
        // for the preview.
        assertEquals(2, printed.split("InventoryClickEvent cancelled", -1).length - 1, printed);
        assertTrue(printed.contains("InventoryDragEvent cancelled"), printed);
        assertFalse(printed.contains("opens menu"), printed);
        // No bold key shows that neither click reached a toggle.
        assertFalse(file("status.yml").contains(ALEX + ".bold"));

        Player alex = server.getPlayer("Alex");
        // A chest that is not the menu, clicked at slot 4, which in the menu would pick red.
        InventoryClickEvent elsewhere = new InventoryClickEvent(
                Bukkit.createInventory(null, 9, Component.text("Chest")), alex, 4);
        server.getPluginManager().callEvent(elsewhere);
        assertFalse(elsewhere.isCancelled());
        // The colour stays WHITE, so the click outside the menu changed nothing.
        assertEquals("WHITE", file("status.yml").getString(ALEX + ".color", null));
    }
}
