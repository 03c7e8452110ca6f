/*
 * Boots the mod once through ConsoleSession and checks that each part took effect: the counts of
 * applied mixins and key bindings, a game rule, and two console replies for a player who joined
 * without registering. The expected counts are fixed numbers, so adding a mixin or a key binding
 * means updating them here.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.MixinAgent;

class LoadingTest {

    @Test
    void everyEntrypointRunsAndEveryMixinIsApplied(@TempDir Path dir) {
        ConsoleSession session = new ConsoleSession(dir);

        assertEquals(14, MixinAgent.applied().size(), MixinAgent.applied().toString());
        assertTrue(MixinAgent.errors().isEmpty());
        assertEquals(6, KeyBindingHelper.bindings().size()); // client entrypoint
        assertEquals("false", session.console.server().gameRules().get("show_advancement_messages")); // NoAdvancmentText
        String name = ConsoleSession.name("Lia");
        // The player never registers, so /homes must get the login refusal.
        List<String> out = session.run("join " + name, "tick", name + " status", name + " /homes");
        assertTrue(out.contains("[" + name + " status] particles in the world 0, seen by the client 0; sounds 0; world border 5000.0; scoreboard "),
                out.toString()); // BorderEnforcer
        assertTrue(out.contains("[" + name + "] You must /login before using this command.")); // MaskedSMP's commands
    }
}
