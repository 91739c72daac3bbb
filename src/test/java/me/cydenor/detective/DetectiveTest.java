package me.cydenor.detective;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class DetectiveTest {

    static final String[] CREATED = { "player Alice", "player Bob", "player Carol", "Alice /detective create", "Alice click 14" };
    // Each player picks the first other player in the menu.
    static final String[] PICKED = with(CREATED, "Bob /detective join ID", "Carol /detective join ID", "Alice /detective start ID",
        "Alice click 0", "Alice click 1", "Bob click 0", "Bob click 1", "Carol click 0", "Carol click 1");

    static String[] with(String[] start, String... more) {
        return Stream.concat(Stream.of(start), Stream.of(more)).toArray(String[]::new);
    }

    @Test
    void createMakesAGameWithAFourDigitId() throws Exception {
        assertTrue(Host.play(CREATED).matches("(?s)Alice opened Game Options.*\nAlice chat: \\[Detective] Created game with id \\d{4}\nAlice closed Game Options\n"));
    }

    @Test
    void joinRefusesUnknownIdsAndSecondGames() throws Exception {
        String out = Host.play(with(CREATED, "Bob /detective join 12", "Bob /detective join x", "Bob /detective hide ID",
            "Bob /detective join ID", "Bob /detective join ID", "Bob /detective create", "Bob click 14"));
        assertTrue(out.replaceAll("\\d{4}", "ID").matches("(?s).*id 12\n.*id x\n.*Usage.*\n.*Joined game with id ID\n.*already in game ID\n.*Options.*\n.*already in game ID\n"), out);
    }

    @Test
    void tabCompletesTheGameIdUnderJoinStartAndStop() throws Exception {
        String out = Host.play(with(CREATED, "Bob tab /detective ", "Bob tab /detective jo", "Bob tab /detective join ",
            "Bob tab /detective start ", "Bob tab /detective stop ", "Bob tab /detective create "));
        assertTrue(out.replaceAll("\\d{4}", "ID").endsWith("[create, join, start, stop]\nBob tab: [join]\nBob tab: [ID]\nBob tab: [ID]\nBob tab: [ID]\nBob tab: []\n"), out);
    }

    @Test
    void startedGameCountsDownThenTracksAfterGrace() throws Exception {
        String[] shows = Host.play(with(PICKED, "tick 6060", "Alice show", "tick 2", "Alice show", "Bob tp 100 65 100", "Carol tp 100 65 100",
            "tick 2", "Alice show", "Bob tp 200 65 200", "Carol tp 200 65 200", "Alice tp 100 65 100", "tick 2", "Alice show")).split("Alice at ");
        assertTrue(shows[0].matches("(?s).*Carol closed Select a player to track\nAlice title: STARTING IN / 3\n.*Carol title: GO! / GRACE PERIOD: 300s\n[^\n]*\n[^\n]*\n[^\n]*\n"));
        assertTrue(shows[1].matches("(?s)[^>]*\n.*GRACE PERIOD ENDED.*Alice actionbar: TRACKING \\w+ \\| 0m.*") && shows[2].contains("(glow) -> "));
        assertTrue(shows[3].matches("(?s).*Player Tracker \\(glow\\) -> world 100.0 65.0 100.0\n.*Alice actionbar: TRACKING \\w+ \\| 141m.*"));
        assertTrue(shows[4].matches("world 100.0 65.0 100.0.*-> world 200.0 65.0 200.0\n"));
    }

    @Test
    void compassReopensTheTracker() throws Exception {
        String out = Host.play(with(CREATED, "Bob /detective join ID", "Alice /detective start ID", "Alice close", "Alice use",
            "Alice click 0", "Alice click 1", "Alice use", "Alice click 0", "Alice click 1"));
        assertEquals(4, out.split("Alice opened Select a player to track").length, out);
        assertTrue(out.contains("Alice chat: Set tracking target to Bob\nAlice chat: You will need to visit"), out);
    }

    @Test
    void stopTakesCompassesAndTheGameAway() throws Exception {
        String out = Host.play(with(PICKED, "Carol /detective stop ID", "Alice show", "Bob tab /detective stop ", "Bob /detective join ID"));
        assertTrue(out.matches("(?s).*Bob chat: \\[Detective] Left game with id.*, items:\nBob tab: \\[]\nBob chat: \\[Detective] No game with id \\d+\n"), out);
        assertTrue(Detective.games.isEmpty() && Detective.players.isEmpty());
    }
}
