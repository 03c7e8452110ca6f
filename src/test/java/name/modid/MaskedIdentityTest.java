/*
 * Checks how wearing maskedsmp:mask_of_bedrock changes what others see: chat and the list command
 * show the wearer as Steve, while death broadcasts keep real names. Each test builds a fresh
 * ConsoleSession in its own temp directory and acts through console lines plus direct calls on the
 * server's player objects.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaskedIdentityTest {

    @TempDir
    Path dir;

    @Test
    void aMaskedPlayerChatsAndIsListedAsSteve() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Rex");
        String b = session.joinLoggedIn("Sam");
        session.run(a + " wear maskedsmp:mask_of_bedrock");
        assertEquals(List.of("[broadcast] <Steve> hello", "[broadcast] <" + b + "> hi", "[list] Steve, " + b),
                session.run(a + " say hello", b + " say hi", "list"));
    }

    @Test
    void deathsInvolvingAMaskedPlayerAreBroadcastWithRealNames() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Tom");
        String b = session.joinLoggedIn("Uma");
        class_3222 victim = session.player(b);
        var world = victim.method_51469();

        victim.method_64397(world, world.method_48963().playerAttack(session.player(a)), 30);
        // Before any mask is worn this hit produces no slain or died broadcast at all; the next
        // step repeats the same hit with the attacker masked.
        assertFalse(session.output.stream().anyMatch(line -> line.contains("slain") || line.endsWith(" died")));

        session.run(a + " wear maskedsmp:mask_of_bedrock", "tick 10");
        victim.method_64397(world, world.method_48963().playerAttack(session.player(a)), 30);
        assertTrue(session.output.contains("[broadcast] " + b + " was slain by " + a));

        // The masked wearer's own death line must also carry the real name, not Steve.
        session.run("tick 10");
        session.player(a).method_64397(world, world.method_48963().method_48829(), 100);
        assertTrue(session.output.contains("[broadcast] " + a + " died"));
    }
}
