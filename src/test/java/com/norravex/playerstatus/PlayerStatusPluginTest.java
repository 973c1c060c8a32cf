/*
 * Start, stop, restart and stray cleanup of the plug-in on the stand-in server.
 */
package com.norravex.playerstatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class PlayerStatusPluginTest extends PluginTestBase {

    @Test
    void enableWritesFilesAndLogsAndDisableRemovesStands() {
        // Calling run with no lines only collects what was buffered since startServer, so it
        // returns the log that onEnable printed, including the default height and ticker state.
        assertTrue(run().contains("[INFO] [PlayerStatus] PlayerStatus enabled. Status floats 2.6 blocks"
                + " above head, ticker ON — /setstatus to set yours."));
        assertEquals(2.6, file("config.yml").getDouble("status-height", 0));
        assertTrue(new File(folder, "plugins/PlayerStatus/status.yml").isFile());

        // Alex needs a stored status and a spawned stand before the disable, so the removal and
        // the kept entry below are both observed.
        run("join Alex", "Alex /setstatus I am King");
        // The server is disabled without restarting, so the stands query below still looks at the
        // same worlds that onDisable cleared.
        server.disablePlugin();
        assertTrue(run("stands").contains("0 stand(s)"));
        assertEquals("I am King", file("status.yml").getString(ALEX + ".text", null));
    }

    @Test
    void restartKeepsTextAndStyleAndShowsThemOnRejoin() throws Exception {
        // Slot 4 picks red and slot 18 turns bold on, which is why the rejoined stand's name
        // starts with &c&l.
        run("join Alex", "Alex /setstatus I am King", "click Alex 4", "click Alex 18");
        restart();

        // The stand only reappears twenty ticks after a join, so a shorter tick here would list no
        // stand.
        String shown = run("join Alex", "tick 20", "stands");
        assertTrue(shown.contains("\"&c&lI am King       \""), shown);
    }

    @Test
    void enableRemovesTaggedStandsLeftInAWorld() throws Exception {
        // The stand spawned here is still in the world when the second enablePlugin below runs,
        // because nothing disabled the first instance.
        run("join Alex", "Alex /setstatus I am King");
        // A second instance enabled while the first never ran onDisable finds its stand.
        server.enablePlugin(getClass().getClassLoader());

        String printed = run("stands");
        assertTrue(printed.contains("[INFO] [PlayerStatus] Removed 1 stray status hologram(s)."), printed);
        assertTrue(printed.contains("0 stand(s)"), printed);
    }
}
