/*
 * Drives each mask's key-bound abilities from the console and checks their effects on a second
 * player placed a few blocks away. The bloodlust test chains four keys on one target, restoring it
 * with setHealth between them and waiting out ticks so earlier effects and cooldowns have passed;
 * reordering the steps or trimming the tick counts changes which numbers hold. The bedrock test
 * fills the target's hotbar and slot 40 with ten distinct items so a reordering can be told apart
 * from a change of contents.
 */
package name.modid.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import name.modid.ConsoleSession;
import name.modid.effect.ModEffects;
import name.modid.item.ModItems;

import net.minecraft.class_1294;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbilitiesTest {

    @TempDir
    Path dir;

    @Test
    void bloodlustAbilitiesHitThePlayerInFront() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Gus");
        String b = session.joinLoggedIn("Hap");
        class_3222 caster = session.player(a);
        class_3222 target = session.player(b);
        session.run(b + " tp 0 64 5", a + " wear maskedsmp:mask_of_bloodlust");
        // With the caster lowered to 10, key G must leave method_6032 at 13 for the caster and 10
        // for the target.
        caster.setHealth(10);

        session.run(a + " key G", "tick");
        assertEquals(10.0f, target.method_6032());
        assertEquals(13.0f, caster.method_6032());
        assertEquals(2, target.method_6112(class_1294.field_5909).method_5578());
        assertEquals(1, target.method_6112(class_1294.field_5920).method_5578());
        target.setHealth(20);
        session.run("tick 20", a + " key G", "tick");
        assertEquals(20.0f, target.method_6032()); // still cooling down

        session.run(a + " key H", "tick 15");
        assertTrue(target.method_6059(ModEffects.HEMORRHAGE));
        // Fifteen ticks after key H the target is down from 20 to 14.
        assertEquals(14.0f, target.method_6032());
        String c = session.joinLoggedIn("Ike");
        session.run("tick 20", c + " attack " + b);
        assertEquals(12.0f, target.method_6032()); // a plain swing of 1, and 1 more
        session.run(c + " attack " + b);
        assertEquals(12.0f, target.method_6032()); // refused while invulnerable, so nothing more

        target.setHealth(20);
        // After key Z and 8 ticks method_24828 is false and the target reads 13; 40 more ticks
        // turn it true and add ROOTED.
        session.run("tick 10", a + " key Z", "tick 8");
        assertFalse(target.method_24828());
        assertEquals(13.0f, target.method_6032());
        session.run("tick 40");
        assertTrue(target.method_24828());
        assertTrue(target.method_6059(ModEffects.ROOTED));

        target.setHealth(20);
        session.run(a + " key M", "tick 601"); // the cage starts at the end of the first tick
        // So after 601 ticks the target has field_5919 but still reads 20, and the single next
        // tick drops it to 9, a loss of 11 at once.
        assertTrue(target.method_6059(class_1294.field_5919));
        assertEquals(20.0f, target.method_6032());
        session.run("tick");
        assertEquals(9.0f, target.method_6032());
    }

    @Test
    void bedrockAbilitiesScrambleAndHoldTheHotbarAndPushAway() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Jay");
        String b = session.joinLoggedIn("Kai");
        class_1661 inventory = session.player(b).method_31548();
        String[] items = {"dirt", "diamond", "emerald", "quartz", "redstone", "gold_ingot", "oak_log", "obsidian", "anvil", "barrel"};
        // The first nine items go to slots 0 to 8 and the tenth, barrel, to slot 40, matching the
        // ten slots hotbar() reads back.
        for (int i = 0; i < items.length; i++) inventory.method_5447(i == 9 ? 40 : i, new class_1799(
                net.minecraft.class_7923.field_41178.method_63535(net.minecraft.class_2960.method_60654(items[i]))));
        List<String> before = hotbar(inventory);
        // method_61496(3) is set before key G and method_61496(7) after it; one tick later
        // method_67532 reads 3 again, which is the holding the test name refers to.
        inventory.method_61496(3);
        session.run(b + " tp 2 64 2", a + " wear maskedsmp:mask_of_bedrock", a + " key G", "tick");
        List<String> after = hotbar(inventory);
        assertNotEquals(before, after);
        // Sorting both snapshots shows the same ten stacks are still present, so only their slots
        // changed.
        assertEquals(before.stream().sorted().toList(), after.stream().sorted().toList());
        inventory.method_61496(7);
        session.run("tick");
        assertEquals(3, inventory.method_67532());

        session.run(a + " key H", "tick", "tick"); // the push moves the target on the next tick
        // Both method_23317 and method_23321 must now exceed the 2 given to tp.
        assertTrue(session.player(b).method_23317() > 2 && session.player(b).method_23321() > 2);
        assertEquals(4, session.player(a).method_6112(class_1294.field_5898).method_5578());
        assertTrue(session.player(a).method_7357().entries().containsKey(ModItems.CD_SHOCKWAVE));
    }

    /**
     * Reads slots 0 to 8 and then slot 40 as strings in that fixed order, so two snapshots differ
     * whenever any stack moved; toString suffices because all ten items differ.
     */
    static List<String> hotbar(class_1661 inventory) {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < 9; i++) stacks.add(inventory.method_5438(i).toString());
        stacks.add(inventory.method_5438(40).toString());
        return stacks;
    }
}
