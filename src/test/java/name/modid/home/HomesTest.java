/*
 * Checks /sethome, /home, /delhome and /homes through console lines, including that homes written
 * to homes.dat are read back by a new ConsoleSession on the same directory. A home restores its
 * world, three coordinates and two angles, and each of the four commands refuses a player who has
 * not logged in.
 */
package name.modid.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HomesTest {

    @TempDir
    Path dir;

    @Test
    void homesAreSetVisitedListedDeletedAndKeptAcrossARestart() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Gil");
        class_3222 player = session.player(p);
        // Puts the player in the NETHER world at 10 64 -3 with 90 and 10, the values /home base
        // must later restore.
        player.method_48105(session.console.server().method_3847(class_1937.NETHER), 10, 64, -3, java.util.Set.of(), 90, 10, false);
        assertEquals(List.of("[" + p + "] Home 'base' set.", "[" + p + "] Home 'home' set."), session.run(p + " /sethome base", p + " /sethome"));

        ConsoleSession restarted = new ConsoleSession(dir);
        // tp 0 80 0 moves the player away first, so the asserted values can only come from the
        // home.
        restarted.run("join " + p, p + " /login secret1", p + " tp 0 80 0");
        assertEquals(List.of("[" + p + "] Teleported to 'base'."), restarted.run(p + " /home base"));
        player = restarted.player(p);
        assertSame(restarted.console.server().method_3847(class_1937.NETHER), player.method_51469());
        assertEquals(List.of(10.0, 64.0, -3.0, 90.0f, 10.0f), List.of(player.method_23317(), player.method_23318(),
                player.method_23321(), player.method_36454(), player.method_36455()));
        // With two homes set, /homes answers in a single line.
        assertEquals(1, restarted.run(p + " /homes").size());
        assertEquals(List.of("[" + p + "] Home 'base' deleted.", "[" + p + "] Teleported to 'home'.", "[" + p + "] Your homes: home"),
                restarted.run(p + " /delhome base", p + " /home", p + " /homes"));
    }

    @Test
    void unknownHomesMissingDimensionsAndLoggedOutPlayersAreRefused() throws Exception {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Hal");
        String uuid = session.player(p).method_5667().toString();
        // Replaces homes.dat with one colon-separated line for this uuid: home moon in dimension
        // minecraft:the_moon, whose name itself holds a colon, then five numbers; base was never
        // set in this test.
        Files.writeString(dir.resolve("config/maskedsmp/homes.dat"), uuid + ":moon:minecraft:the_moon:1.0:2.0:3.0:0.0:0.0\n");
        String stranger = ConsoleSession.name("Ida");

        ConsoleSession restarted = new ConsoleSession(dir);
        restarted.run("join " + p, p + " /login secret1", "join " + stranger);
        // The filter drops the registration success line, leaving only the refusals and the final
        // reply to the new player's empty /homes.
        assertEquals(List.of(
                "[" + p + "] That home's dimension no longer exists.",
                "[" + p + "] No home named 'base' found.",
                "[" + p + "] No home named 'base' found.",
                "[" + stranger + "] You must /login before using this command.",
                "[" + stranger + "] You must /login before using this command.",
                "[" + stranger + "] You must /login before using this command.",
                "[" + stranger + "] You must /login before using this command.",
                "[" + stranger + "] You have no homes set."),
                restarted.run(p + " /home moon", p + " /home base", p + " /delhome base", stranger + " /sethome",
                        stranger + " /home", stranger + " /delhome x", stranger + " /homes",
                        stranger + " /register secret1 secret1", stranger + " /homes").stream()
                        .filter(line -> !line.contains("Registered")).toList());
    }
}
