/*
 * /setstatus and /delstatus typed by players and the console.
 */
package com.norravex.playerstatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusCommandsTest extends PluginTestBase {

    @BeforeEach
    void start() {
        // Alex joins without op in these tests, so setting and deleting a status need no admin
        // rights.
        run("join Alex");
    }

    @Test
    void setStoresTextSpawnsOneNamedStandAndOpensTheMenu() {
        String printed = run("Alex /setstatus I am King", "stands");
        assertTrue(printed.contains("[Alex] &aStatus set: &fI am King&a — pick a colour and style below."), printed);
        assertTrue(printed.contains("Alex opens menu \"&6Status Style\""), printed);
        assertTrue(printed.contains("stand world 0.00 66.60 0.00 \"&fI am King       \" invisible marker small"), printed);
        YamlConfiguration status = file("status.yml");
        assertEquals("I am King", status.getString(ALEX + ".text", null));
        // A new status with no colour chosen is stored as WHITE.
        assertEquals("WHITE", status.getString(ALEX + ".color", null));

        // New text keeps the chosen colour and replaces the stand.
        printed = run("click Alex 4", "Alex /setstatus Hello", "stands");
        // The new stand keeps the &c red chosen by the click on slot 4, not the default white.
        assertTrue(printed.contains("\"&cHello           \""), printed);
        // Exactly one stand after a second /setstatus shows the old stand was replaced rather than
        // joined by another.
        assertTrue(printed.contains("1 stand(s)"), printed);
        assertEquals("RED", file("status.yml").getString(ALEX + ".color", null));
    }

    @Test
    void setWithoutTextOpensTheMenuOnlyForAPlayerWithAStatus() {
        // Alex has no status yet, so a bare /setstatus gives the usage line and no menu.
        String printed = run("Alex /setstatus");
        assertTrue(printed.contains("[Alex] &eUsage: /setstatus <your status>"), printed);
        assertFalse(printed.contains("opens menu"), printed);

        // Slot 35 closes the menu and the close only happens on a tick, so the bare /setstatus
        // after it has to open the menu anew.
        run("Alex /setstatus I am King", "click Alex 35", "tick");
        assertTrue(run("Alex /setstatus").contains("Alex opens menu \"&6Status Style\""));
    }

    @Test
    void deleteRemovesTheEntryAndTheStand() {
        run("Alex /setstatus I am King");
        // The second /delstatus finds nothing to delete, and the line with no player name is sent
        // from the console.
        String printed = run("Alex /delstatus", "stands", "Alex /delstatus", "/delstatus");
        assertTrue(printed.contains("[Alex] &aYour status has been removed."), printed);
        assertTrue(printed.contains("0 stand(s)"), printed);
        assertTrue(printed.contains("[Alex] &eYou don't have a status set."), printed);
        assertTrue(printed.contains("[CONSOLE] &cOnly players can delete a status."), printed);
        // The whole players entry for Alex is gone, not just its text.
        assertFalse(file("status.yml").contains(ALEX));
    }

    @Test
    void refusesBlankOverlongTextAndTheConsole() {
        // Three spaces count as blank text, 33 characters are over the limit, and a line with no
        // player name comes from the console; none of the three may spawn a stand.
        String printed = run("Alex /setstatus   ", "Alex /setstatus " + "x".repeat(33),
                "/setstatus I am King", "stands");
        assertTrue(printed.contains("[Alex] &eUsage: /setstatus <your status>"), printed);
        assertTrue(printed.contains("[Alex] &eKeep your status under 32 characters."), printed);
        assertTrue(printed.contains("[CONSOLE] &cOnly players can set a status."), printed);
        assertTrue(printed.contains("0 stand(s)"), printed);
        // Refused commands never create the players section in status.yml.
        assertFalse(file("status.yml").contains("players"));
        // 32 characters are still accepted.
        run("Alex /setstatus " + "x".repeat(32));
        // So 32 characters are accepted while 33 are refused.
        assertTrue(file("status.yml").contains(ALEX + ".text"));
    }
}
