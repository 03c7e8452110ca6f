/*
 * Drives a console session through anvil renames and checks that each special name turns the held
 * item into its result: a doubled stack, an elytra, 64 fireworks, barrels filled with gear, trims
 * or trades, and the mask. The helper issues a hold command and then an anvil command, and it
 * reads slot 0 of the inventory afterwards. Because of that, a case clears slot 0 with the empty
 * stack before the next rename, so a leftover result is not read back.
 */
package name.modid.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;
import name.modid.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnvilNamesTest {

    @TempDir
    Path dir;

    /** The item held, renamed in an anvil: the anvil's result. */
    static class_1799 rename(ConsoleSession session, String p, String item, String name) {
        session.run(p + " hold " + item, p + " anvil " + name);
        return session.player(p).method_31548().method_5438(0);
    }

    @Test
    void specialNamesGiveTheirResults() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Eli");
        session.run(p + " hold minecraft:dirt 5");
        // The 5 dirt held come back as x10 in the anvil's output line, so this name doubles the
        // count.
        assertEquals(List.of("[" + p + " anvil] minecraft:dirt x10"), session.run(p + " anvil DOUBLE_IT"));
        // Slot 0 is emptied so that the next hold starts from nothing, because the helper only
        // ever reads slot 0.
        session.player(p).method_31548().method_5447(0, class_1799.field_8037);
        assertTrue(rename(session, p, "minecraft:dirt", "GIVE_ELYTRA").method_31574(class_1802.field_8833));
        assertEquals(64, rename(session, p, "minecraft:dirt", "GIVE_FIREWORKS").method_7947());
        // On dirt this name is not special, and the component read back still holds the exact text
        // that was entered.
        assertEquals("BARREL_OF_GEAR", rename(session, p, "minecraft:dirt", "BARREL_OF_GEAR").method_58694(class_9334.field_49631).getString());
    }

    @Test
    void barrelNamesFillTheBarrel() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Flo");
        var inventory = session.player(p).method_31548();

        // On a barrel the same name fills the container component: all 27 stacks are non-empty,
        // and the last one (index 26) carries five field_49633 levels.
        List<class_1799> gear = rename(session, p, "minecraft:barrel", "BARREL_OF_GEAR").method_58694(class_9334.field_49622).stacks();
        assertEquals(27, gear.stream().filter(stack -> !stack.method_7960()).count());
        assertEquals(5, gear.get(26).method_58694(class_9334.field_49633).levels().size());
        inventory.method_5447(0, class_1799.field_8037);

        class_1799 plus = rename(session, p, "minecraft:barrel", "BARREL_OF_GEAR_PLUS");
        assertEquals("§dDiamond Survival Gear+", plus.method_58694(class_9334.field_49631).getString());
        // The PLUS barrel nests a second container in stack 26 with 14 non-empty stacks, and its
        // name begins with the §d formatting code.
        List<class_1799> trims = plus.method_58694(class_9334.field_49622).stacks().get(26).method_58694(class_9334.field_49622).stacks();
        assertEquals(14, trims.stream().filter(stack -> !stack.method_7960()).count());
        inventory.method_5447(0, class_1799.field_8037);

        List<class_1799> trades = rename(session, p, "minecraft:barrel", "BARREL_OF_TRADES").method_58694(class_9334.field_49622).stacks();
        // The first stack holds a villager entity type, and 25 of the stacks are
        // class_1802.field_8733.
        assertEquals("minecraft:villager", trades.get(0).method_58694(class_9334.field_49609).type().toString());
        assertEquals(25, trades.stream().filter(stack -> stack.method_31574(class_1802.field_8733)).count());
        inventory.method_5447(0, class_1799.field_8037);

        // This name yields the mod's mask item itself, not a filled barrel.
        assertTrue(rename(session, p, "minecraft:barrel", "MASK_OF_BLOODLUST").method_31574(ModItems.MASK_OF_BLOODLUST));
    }
}
