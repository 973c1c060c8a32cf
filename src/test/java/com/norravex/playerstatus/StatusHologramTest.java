/*
 * The tick task that moves and scrolls the stands, and the live /statusheight and /statusreload.
 */
package com.norravex.playerstatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusHologramTest extends PluginTestBase {

    @BeforeEach
    void start() {
        // The joins' delayed show has passed (20 ticks), and the ticker's next step is 4 ticks away.
        run("join Alex op", "join Bob", "tick 20", "Alex /setstatus I am King");
    }

    @Test
    void standFollowsItsPlayerAndScrollsEveryFourthTick() {
        // After one tick the stand stands 2.6 blocks above Alex's new position: 64 + 2.6 gives
        // 66.60.
        String printed = run("move Alex 10 64 5", "tick", "stands");
        assertTrue(printed.contains("stand world 10.00 66.60 5.00 \"&fI am King       \""), printed);

        // Three ticks after /setstatus the text has not moved yet; the fourth shifts it left by
        // one character, and 36 more ticks are nine more steps, taking the offset from 1 to 10.
        assertTrue(run("tick 2", "stands").contains("\"&fI am King       \""));
        assertTrue(run("tick", "stands").contains("\"&f am King        \""));
        // Offset 10: the text has scrolled out to the left and comes back in from the right.
        assertTrue(run("tick 36", "stands").contains("\"&f               I\""));
    }

    @Test
    void heightIsSavedAndMovesAStandingStill() {
        // Alex has not moved, yet one tick carries the stand to 64 + 3 = 67.00.
        String printed = run("Alex /statusheight 3", "tick", "stands");
        assertTrue(printed.contains("[Alex] &aStatus height set to 3.0 blocks above feet — saved to config.yml."), printed);
        assertTrue(printed.contains("stand world 0.00 67.00 0.00"), printed);
        assertEquals(3.0, file("config.yml").getDouble("status-height", 0));
    }

    @Test
    void heightRefusesWrongArgumentsRangeAndNonAdmins() {
        // The console lines cover a missing argument, a non-number, and 6.01 and 0.49, which lie
        // just outside 0.5 to 6.0; Bob's line is refused for lack of permission.
        String printed = run("/statusheight", "/statusheight abc", "/statusheight 6.01",
                "/statusheight 0.49", "Bob /statusheight 3");
        assertTrue(printed.contains("[CONSOLE] &eUsage: /statusheight <blocks>"), printed);
        assertTrue(printed.contains("[CONSOLE] &eThat isn't a number"), printed);
        // Splitting with limit -1 keeps a trailing empty piece, so the number of pieces minus one
        // counts the range message exactly, here twice.
        assertEquals(2, printed.split("Pick a height between 0.5 and 6.0 blocks.", -1).length - 1, printed);
        assertTrue(printed.contains("[Bob] &cYou don't have permission to do that."), printed);
        // None of the refused lines changed the saved height.
        assertEquals(2.6, file("config.yml").getDouble("status-height", 0));
    }

    @Test
    void reloadAppliesConfigEditedOnDisk() throws Exception {
        Path config = folder.toPath().resolve("plugins/PlayerStatus/config.yml");
        // The file is changed behind the plug-in's back, so only /statusreload can bring the new
        // values in.
        Files.writeString(config, Files.readString(config)
                .replace("ticker-enabled: true", "ticker-enabled: false")
                .replace("status-height: 2.6", "status-height: 4"));

        // Bob's refused reload must not apply the edited file.
        assertTrue(run("Bob /statusreload").contains("[Bob] &cYou don't have permission to do that."));
        // Eight ticks span two ticker steps, yet with the ticker off the name stays unpadded and
        // unscrolled, and the stand moves to 64 + 4 = 68.00.
        String printed = run("Alex /statusreload", "tick 8", "stands");
        assertTrue(printed.contains("[Alex] &aPlayerStatus config reloaded. Height: 4.0 blocks, ticker: OFF."), printed);
        assertTrue(printed.contains("stand world 0.00 68.00 0.00 \"&fI am King\""), printed);
    }
}
