/*
 * Checks server-wide rules through a console session. Banned items are stripped from a player's
 * inventory with a single action-bar notice. The world border is pulled back to 5000 after being
 * shrunk. The game rules set at start leave advancements unannounced even after one of them is
 * switched back on.
 */
package name.modid.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import name.modid.ConsoleSession;

import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerRulesTest {

    @TempDir
    Path dir;

    @Test
    void bannedItemsVanishAtTheNextTickWithOneNotice() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Pat");
        // Items are given loose, held and worn, and afterwards only stacks of
        // class_1802.field_8463 may remain in any slot.
        session.run(p + " give minecraft:netherite_ingot 5", p + " give minecraft:golden_apple 2", p + " hold minecraft:totem_of_undying",
                p + " wear minecraft:netherite_helmet");
        // Two ticks yield exactly one notice in total, not one per item or one per tick.
        assertEquals(List.of("[" + p + " actionbar] A banned item was removed from your inventory."), session.run("tick", "tick"));
        var inventory = session.player(p).method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) assertEquals(class_1802.field_8463, inventory.method_5438(i).method_7909());
        }
    }

    @Test
    void theBorderIsHeldAt5000AndStartRulesSilenceAdvancements() {
        ConsoleSession session = new ConsoleSession(dir);
        MinecraftServer server = session.console.server();
        assertEquals(Map.of("show_advancement_messages", "false", "locator_bar", "false",
                "spectators_generate_chunks", "false", "players_sleeping_percentage", "1"), server.gameRules());
        // Every world's border is shrunk to 120, and after one tick each must read 5000 again.
        for (class_3218 world : server.method_3738()) world.method_8621().method_11969(120);
        session.run("tick");
        for (class_3218 world : server.method_3738()) assertEquals(5000.0, world.method_8621().method_11965());

        String p = session.joinLoggedIn("Quin");
        // Even with the rule set back to true, the advancement is reported as not announced.
        server.gameRules().put("show_advancement_messages", "true");
        assertEquals(List.of("[host] " + p + " made an advancement; nothing is announced"), session.run(p + " advancement"));
    }
}
