/*
 * Exercises the account flow through console lines: the reply to each /register and /login case,
 * the auth.dat file and its survival across a new ConsoleSession on the same directory, what a
 * player who has not logged in is kept from doing, and the login timeout and reconnect grace.
 * Players registered first serve as the other party for attacks on and by a player still logged
 * out.
 */
package name.modid.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccountsTest {

    @TempDir
    Path dir;

    @Test
    void registerAndLoginAnswerEachCase() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = ConsoleSession.name("Ava");
        // The seven replies follow command order: login before registering, a 5-character password
        // under the minimum of 6, a mismatched confirmation, success, a second register, then
        // login while already logged in.
        assertEquals(List.of(
                "[" + p + "] Welcome! Use /register <password> <confirm> to secure your account.",
                "[" + p + "] You're not registered. Use /register <password> <confirm>.",
                "[" + p + "] Password must be at least 6 characters.",
                "[" + p + "] Passwords do not match.",
                "[" + p + "] Registered successfully! You are now logged in.",
                "[" + p + "] You're already registered. Use /login instead.",
                "[" + p + "] You're already logged in."),
                session.run("join " + p, p + " /login secret1", p + " /register short short",
                        p + " /register secret1 secret2", p + " /register secret1 secret1",
                        p + " /register secret1 secret1", p + " /login secret1"));
    }

    @Test
    void theAccountIsStoredHashedSurvivesARestartAndLoginChecksItsPassword() throws Exception {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Bea");
        String stored = Files.readString(dir.resolve("config/maskedsmp/auth.dat"));
        // The file begins with the player's method_5667 value and a colon, and the plain password
        // appears nowhere in it.
        assertTrue(stored.startsWith(session.player(p).method_5667() + ":"), stored);
        assertFalse(stored.contains("secret1"));

        // A second ConsoleSession on the same directory reads the file back, so the player is
        // known as registered but must log in again.
        ConsoleSession restarted = new ConsoleSession(dir);
        assertEquals(List.of(
                "[" + p + "] This account is registered. Use /login <password>.",
                "[" + p + "] Incorrect password.",
                "[" + p + "] Login successful!"),
                restarted.run("join " + p, p + " /login secret2", p + " /login secret1"));
    }

    @Test
    void untilLoginAPlayerIsHeldAndCanNeitherActNorBeHurt() {
        ConsoleSession session = new ConsoleSession(dir);
        String guard = session.joinLoggedIn("Cal");
        String p = ConsoleSession.name("Dot");
        // The tp made before registering must not move the player, whose method_23317 stays 0.0.
        session.run("join " + p, "tick 10", p + " tp 5 64 5", "tick");
        class_3222 player = session.player(p);
        assertEquals(0.0, player.method_23317());

        assertEquals(List.of(
                "[host] " + p + " may not break the block at 0 63 0",
                "[host] " + p + " may not use the block at 0 63 0",
                "[host] " + p + " may not punch the block at 0 63 0",
                "[host] " + p + "'s chat message was not sent",
                "[host] " + p + "'s attack was refused"),
                session.run(p + " break 0 63 0", p + " use 0 63 0", p + " punch 0 63 0", p + " say hi", p + " attack " + guard));
        // The registered guard's attack leaves the logged-out player at 20.
        session.run(guard + " attack " + p);
        assertEquals(20.0f, player.method_6032());

        // After /register the same tp moves the player to 5, breaking is allowed and chat is
        // broadcast.
        session.run(p + " /register secret1 secret1", p + " tp 5 64 5", "tick");
        assertEquals(5.0, player.method_23317());
        assertEquals(List.of("[host] " + p + " may break the block at 0 63 0", "[broadcast] <" + p + "> hi"),
                session.run(p + " break 0 63 0", p + " say hi"));
        session.run(guard + " attack " + p);
        assertTrue(player.method_6032() < 20.0f);
    }

    @Test
    void aSlowPlayerIsKickedAndALoggedInOneReconnectsWithinTheGracePeriod() {
        ConsoleSession session = new ConsoleSession(dir);
        String slow = ConsoleSession.name("Eve");
        // After exactly 1200 ticks nothing is kicked; the kick arrives on tick 1201, so the
        // timeout fires only once more than 1200 ticks have passed.
        session.run("join " + slow, "tick 1200");
        assertFalse(session.output.stream().anyMatch(line -> line.contains("kicked")));
        assertEquals(List.of("[" + slow + " kicked] Login timeout: you took too long to /login or /register."), session.run("tick"));
        assertNull(session.player(slow));

        String p = session.joinLoggedIn("Fay");
        // Leaving and joining again at once is greeted with Reconnected, and AuthManager still
        // counts the player as authenticated without a new /login.
        assertEquals("[" + p + "] Reconnected.", session.run("leave " + p, "join " + p).get(0));
        assertTrue(AuthManager.isAuthenticated(session.player(p).method_5667()));
    }
}
