/*
 * Drives the plugin named in plugin.yml through the console server ConsoleHost and checks all its
 * output against one regular expression per test. Scripts are built from shared prefixes: CREATED
 * and TWO set up players and a created game, and START, PICKED and PLAY go on to start it and pick
 * tracking targets. The config file is deleted before each run, so saved presets cannot carry over
 * between tests.
 */
package me.cydenor.detective;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.Test;

// Plays lines (split at |, ID as the game's id) through the console host and matches its output
// (4-digit numbers as ID). In menus, each player picks the first other player.
class DetectiveTest {

    static final String CREATED = "player Alice|player Bob|player Carol|Alice /detective create|Alice click 14";
    static final String PICKED = CREATED + "|Bob /detective join ID|Carol /detective join ID|Alice /detective start ID"
        + "|Alice click 0|Alice click 1|Bob click 0|Bob click 1|Carol click 0|Carol click 1";
    static final String TWO = "player Alice|player Bob|Alice /detective create";
    static final String START = "|Alice click 14|Bob /detective join ID|Alice /detective start ID";
    static final String PLAY = START + "|Alice click 0|Alice click 1|Bob click 0|Bob click 1";

    static void expect(String pattern, String lines) throws Exception {
        Files.deleteIfExists(Path.of("target/Detective/config.yml"));
        // A bare "|" is regex alternation of two empty patterns and would split between every
        // character, so it is escaped.
        Iterator<String> input = List.of(lines.split("\\|")).iterator();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        org.bukkit.ConsoleHost.run(new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                // The id is read as each line is consumed, so lines after create see the new game;
                // findAny gives the only id while one game exists, and 0 when none does, hence "No
                // game with id 0" in the stop test.
                return !input.hasNext() ? null : input.next().replace("ID", "" + Detective.games.keySet().stream().findAny().orElse(0));
            }
        });
        System.setOut(console);
        // Any standalone four-digit number becomes ID, while longer ones such as 59999968 stay
        // untouched, because \b needs a boundary on both sides.
        String text = out.toString().replaceAll("\\b\\d{4}\\b", "ID");
        assertTrue(text.matches("(?s)" + pattern), text);
    }

    @Test
    void createGivesAFourDigitIdThatJoinTakes() throws Exception {
        // Traced: "join 12" finds no game, "x" fails the digit pattern so game is null, and "hide"
        // gets the usage line; the second join and Bob's click 14 in the create menu each give
        // "already in game".
        expect(".*Created game with id ID\nAlice closed Game Options\n.*id 12\n.*id x\n.*Usage.*\n.*Joined game with id ID\n.*already in game ID\n.*already in game ID\n",
            CREATED + "|Bob /detective join 12|Bob /detective join x|Bob /detective hide ID|Bob /detective join ID|Bob /detective join ID|Bob /detective create|Bob click 14");
    }

    @Test
    void tabCompletesTheGameIdUnderJoinStartAndStop() throws Exception {
        // A trailing space leaves an empty last word, which every name starts with, so "/detective
        // " lists all four and "jo" narrows the list to join.
        expect(".*\\[create, join, start, stop]\nBob tab: \\[join]\n(Bob tab: \\[ID]\n){3}",
            CREATED + "|Bob tab /detective |Bob tab /detective jo|Bob tab /detective join |Bob tab /detective start |Bob tab /detective stop ");
    }

    @Test
    void startedGameCountsDownThenTracksAfterGrace() throws Exception {
        expect(".*Carol closed Select a player to track\nAlice title: STARTING IN / 3\n.*GO! / GRACE PERIOD: 300s\n((?!TRACKING).)*ENDED.*Alice actionbar: TRACKING \\w+ \\| 0m\n"
            + ".*\\(glow\\) -> world 100.0 65.0 100.0, .*TRACKING \\w+ \\| 141m\n.*Alice at world 100.0 65.0 100.0.*-> world 200.0 65.0 200.0, .*",
            PICKED + "|tick 6062|Bob tp 100 65 100|Carol tp 100 65 100|tick 2|Alice show|Bob tp 200 65 200|Carol tp 200 65 200|Alice tp 100 65 100|tick 2|Alice show");
    }

    @Test
    void compassReopensTheTracker() throws Exception {
        expect("(.*Alice opened Select a player to track){3}.*to Bob\nAlice chat: You will need to visit.*",
            TWO + START + "|Alice close|Alice use|Alice click 0|Alice click 1|Alice use|Alice click 0|Alice click 1");
    }

    @Test
    void stopTakesCompassesAndTheGameAway() throws Exception {
        expect(".*Bob chat: \\[Detective] Left game with id.*, items:, .*\nBob tab: \\[]\nBob chat: \\[Detective] No game with id 0\n",
            PICKED + "|Carol /detective stop ID|Alice show|Bob tab /detective stop |Bob /detective join ID");
    }

    @Test
    void graceSetInTheEditorDecidesWhenTrackingBegins() throws Exception {
        // The anvil refuses "soon" and accepts 100; 100 ticks at 20 ticks per second is the 5 s
        // grace shown in the title.
        expect(".*anvil: Input not an integer\n.*GRACE PERIOD: 5s\n((?!ENDED).)*Alice at .*ENDED.*",
            TWO + "|Alice click 0|Alice type soon|Alice type 100" + PLAY + "|tick 160|Alice show|tick 1");
    }

    @Test
    void borderSettingReachesAStartedGame() throws Exception {
        // The backreferences \1 and \2 require the border centre to share Alice's x and z; after
        // stop the border is back at WorldBorder.reset's values, with the size printed as
        // 5.9999968E7.
        expect(".*Border: on\n.*Alice at world (\\S+) 65.0 (\\S+),.*border 500.0 at world \\1 0.0 \\2\n.*border 5.9999968E7 at world 0.0 0.0 0.0\n",
            "player Alice|Alice /detective create|Alice click 1|Alice click 14|Alice /detective start ID|Alice show|Alice /detective stop ID|Alice show");
    }

    @Test
    void presetSavedAndLoadedBackRestoresTheGracePeriod() throws Exception {
        // The anvil stays open after "No preset named slow", so the next typed name, "fast", is
        // read in the same menu and restores the saved 40.
        expect(".*No preset named slow\n.*Alice opened Grace Period \\(ticks\\): \\[0] 40\n",
            "player Alice|Alice /detective create|Alice click 0|Alice type 40|Alice click 13|Alice type fast|Alice click 0|Alice type 100|Alice click 13 RIGHT|Alice type slow|Alice type fast|Alice click 0");
    }

    @Test
    void trackerFollowsItsTargetThroughPortals() throws Exception {
        // The leading lookahead fails the run if "threw" or "Could not" appears anywhere; 70 65 70
        // is where Bob stood on entering the nether portal, which onPortal stores as toNether.
        expect("(?!.*(threw|Could not)).*-> world 70.0 65.0 70.0, .*Alice at world_nether.*-> world_nether 10.0 65.0 10.0, .*-> world_nether 20.0 65.0 20.0, .*",
            TWO + PLAY + "|tick 6062|Bob tp 50 65 50|tick 2|Bob tp 70 65 70|Bob portal world_nether 10 65 10|tick 2|Alice tp 50 65 50|tick 2"
            + "|Alice show|Alice portal world_nether 40 65 40|tick 3|Alice show|Bob tp 20 65 20|Bob portal world 0 65 0|tick 2|Alice tp 10 65 10|tick 2|Alice show");
    }

    @Test
    void hurtPlayersLeaveMarksUntilStop() throws Exception {
        expect("(?!.*100.0 64.5).*Bob particle: DAMAGE_INDICATOR at world \\S+ 64.5 \\S+\n.*Left game((?!particle).)*",
            TWO + PLAY + "|Alice tp 100 65 100|Bob health 10|tick 90|Alice /detective stop ID|tick 20");
    }

    @Test
    void trackerMenuHoldsTenPlayers() throws Exception {
        // P0 creates the game and P1 to P9 join, so P0's tracker lists the nine others, each under
        // a one-digit slot.
        String lines = "player P0|P0 /detective create|P0 click 14";
        for (int i = 1; i < 10; i++)
            lines += "|player P" + i + "|P" + i + " /detective join ID";
        expect(".*P0 opened Select a player to track:( \\[\\d] P\\d){9}\n.*", lines + "|P0 /detective start ID");
    }
}
