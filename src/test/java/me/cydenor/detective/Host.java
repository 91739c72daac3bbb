package me.cydenor.detective;

import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Plays lines through the console host and returns what it printed; ID stands for the game's id.
 */
class Host {

    static String play(String... lines) throws Exception {
        Files.deleteIfExists(Path.of("target/Detective/config.yml"));
        Iterator<String> input = List.of(lines).iterator();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        org.bukkit.ConsoleHost.run(new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                return !input.hasNext() ? null : input.next().replace("ID", "" + Detective.games.keySet().stream().findAny().orElse(0));
            }
        });
        System.setOut(console);
        return out.toString();
    }
}
