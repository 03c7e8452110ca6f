package name.modid;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

import standin.Console;

/**
 * Boots the mod the way the console host does and acts through the same console lines.
 */
public final class ConsoleSession {

    /**
     * Static, so the counter runs across every session and test class in one JVM.
     */
    private static int players;
    public final List<String> output = new ArrayList<>();
    public final Console console;

    public ConsoleSession(Path runDirectory) {
        console = Console.start(runDirectory, output::add);
    }

    /** Runs the lines and returns what they printed. */
    public List<String> run(String... lines) {
        // Output from earlier runs stays in the list; only lines added from here on are returned.
        int from = output.size();
        for (String line : lines) console.run(line);
        // A copy, because subList is a view over output, which later runs keep growing.
        return new ArrayList<>(output.subList(from, output.size()));
    }

    /** A player name no other test uses, since the mod keeps some state per player for the whole JVM. */
    public static String name(String base) {
        return base + (++players);
    }

    /** A new player joins and registers. */
    public String joinLoggedIn(String base) {
        String name = name(base);
        // Every test that restarts and logs in again relies on this password, secret1.
        run("join " + name, name + " /register secret1 secret1");
        return name;
    }

    public class_3222 player(String name) {
        return console.server().method_3760().getPlayer(name);
    }
}
