/*
 * Join, quit, death, respawn and world change, delivered to the listener the plug-in registers.
 */
package com.norravex.playerstatus;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusListenerTest extends PluginTestBase {

    @BeforeEach
    void start() {
        // Each test starts with Alex holding a status and its stand already spawned.
        run("join Alex", "Alex /setstatus I am King");
    }

    @Test
    void joinShowsTheStandTwentyTicksLater() {
        run("quit Alex");
        // Nineteen ticks after the join there is still no stand; the twentieth, below, spawns it.
        assertTrue(run("join Alex", "tick 19", "stands").contains("0 stand(s)"));
        assertTrue(run("tick", "stands").contains("1 stand(s)"));
    }

    @Test
    void quitAndDeathHideAtOnce() {
        // Death removes the stand with no tick in between.
        assertTrue(run("die Alex", "stands").contains("0 stand(s)"));
        run("respawn Alex", "tick 20");
        assertTrue(run("quit Alex", "stands").contains("0 stand(s)"));
    }

    @Test
    void respawnAndWorldChangeShowAgain() {
        run("die Alex", "respawn Alex");
        assertTrue(run("tick 20", "stands").contains("1 stand(s)"));

        // Moving to another world hides the stand at once; twenty ticks later it reappears in the
        // nether at 70 + 2.6 = 72.60.
        assertTrue(run("move Alex 5 70 5 nether", "stands").contains("0 stand(s)"));
        assertTrue(run("tick 20", "stands").contains("stand nether 5.00 72.60 5.00"));
    }

    @Test
    void playerWhoQuitsWithinTheDelayGetsNoStand() {
        run("quit Alex", "join Alex", "tick 5", "quit Alex");
        // The quit after five ticks cancels the pending show, and 20 more ticks cover the
        // remaining 15 without a stand appearing.
        assertTrue(run("tick 20", "stands").contains("0 stand(s)"));
    }
}
