/*
 * Exercises the teleport-request commands through a console session. An accepted request moves the
 * requester to the target's position. The replies also cover a self-request, a player who has not
 * logged in, having no pending request, a denial, a newer request replacing an older one, and
 * expiry. Each run call returns the chat lines it produced, each line prefixed with the receiving
 * player's name, and the assertions compare these lines in order.
 */
package name.modid.tpa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeleportRequestsTest {

    @TempDir
    Path dir;

    @Test
    void anAcceptedRequestMovesTheRequester() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Jon");
        String b = session.joinLoggedIn("Kim");
        // The target is moved to 7 64 9 first, so the requester's final x and z can be compared
        // with 7 and 9.
        session.run(b + " tp 7 64 9");
        assertEquals(List.of(
                "[" + a + "] Teleport request sent to " + b + ".",
                "[" + b + "] " + a + " wants to teleport to you. /tpaccept or /tpdeny",
                "[" + b + "] Accepted teleport request from " + a + ".",
                "[" + a + "] Your teleport request was accepted."),
                session.run(a + " /tpa " + b, b + " /tpaccept"));
        assertEquals(List.of(7.0, 9.0), List.of(session.player(a).method_23317(), session.player(a).method_23321()));
    }

    @Test
    void requestsAreRefusedDeniedReplacedAndExpire() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Lee");
        String b = session.joinLoggedIn("Max");
        String c = session.joinLoggedIn("Ned");
        // This player joins without logging in, which is why its /tpa is refused.
        String d = ConsoleSession.name("Oli");
        session.run("join " + d);
        assertEquals(List.of(
                "[" + a + "] You can't teleport to yourself.",
                "[" + d + "] You must /login before using this command.",
                "[" + b + "] You have no pending teleport requests."),
                session.run(a + " /tpa " + a, d + " /tpa " + a, b + " /tpdeny"));

        // Two requests reach the same target, and only the later one, from c, survives: the denial
        // is reported to c, and the accept that follows finds nothing.
        session.run(a + " /tpa " + b, c + " /tpa " + b);
        assertEquals(List.of("[" + b + "] Teleport request denied.", "[" + c + "] Your teleport request was denied.",
                "[" + b + "] You have no pending teleport requests."), session.run(b + " /tpdeny", b + " /tpaccept"));

        // A request is still accepted after 1200 ticks but is gone after 1201, which places the
        // expiry between the two.
        session.run(a + " /tpa " + b, "tick 1200");
        assertEquals("[" + b + "] Accepted teleport request from " + a + ".", session.run(b + " /tpaccept").get(0));
        session.run(a + " /tpa " + b, "tick 1201");
        assertEquals(List.of("[" + b + "] You have no pending teleport requests."), session.run(b + " /tpaccept"));
    }
}
