/*
 * Checks what wearing maskedsmp:mask_of_bedrock does each tick and what it locks. The first test
 * gives the wearer two effects and sets three other values directly, runs one tick, then reads the
 * status lines to see what remains; it also compares cobweb movement and golden-apple eating with
 * a second player who wears no mask. The second test checks that the worn mask comes off only in
 * creative mode.
 */
package name.modid.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaskOfBedrockTest {

    @TempDir
    Path dir;

    @Test
    void theWornMaskKeepsItsEffectsAndFreesItsWearerFromSlowingThings() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Xan");
        String other = session.joinLoggedIn("Yul");
        class_3222 player = session.player(p);
        session.run(p + " wear maskedsmp:mask_of_bedrock");
        // Neither effect added here appears in the status line after the tick; only the mask's
        // four effects do.
        player.method_6092(new class_1293(class_1294.field_5909, 200, 1, false, true));
        player.method_6092(new class_1293(class_1294.field_5901, 200, 1, false, true));
        player.method_5855(3);
        player.field_28628 = true;
        player.method_32317(80);
        session.run("tick");

        // One tick undoes the values set above: air reads 300, frozen 0, and field_28628 is false
        // again.
        assertTrue(session.run(p + " status").containsAll(List.of(
                "[" + p + " status] health 20.0 absorption 0.0 air 300 frozen 0",
                "[" + p + " status] effects [minecraft:regeneration 1 14t, minecraft:fire_resistance 1 14t, "
                        + "minecraft:saturation 1 14t, minecraft:health_boost 2 14t]")));
        assertFalse(player.field_28628);
        assertEquals(List.of("[host] " + p + " moves at x1.0 in the cobweb", "[host] " + other + " moves at x0.25 in the cobweb"),
                session.run(p + " cobweb", other + " cobweb"));

        session.run(p + " hold minecraft:golden_apple 1", p + " eat"); // the last one of the stack
        // The wearer's golden apple yields field_5898 at amplifier 1 and the enchanted one 4,
        // while the unmasked player eating a golden apple gets no field_5898, so these amplifiers
        // come from the mask.
        assertEquals(1, player.method_6112(class_1294.field_5898).method_5578());
        session.run(p + " hold minecraft:enchanted_golden_apple 2", p + " eat");
        assertEquals(4, player.method_6112(class_1294.field_5898).method_5578());
        session.run(other + " hold minecraft:golden_apple 2", other + " eat");
        assertFalse(session.player(other).method_6059(class_1294.field_5898));
    }

    @Test
    void aWornMaskCannotBeTakenOffButInCreativeMode() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Zed");
        class_3222 player = session.player(p);
        session.run(p + " wear maskedsmp:mask_of_bedrock");
        assertEquals(List.of("[host] " + p + " cannot take off maskedsmp:mask_of_bedrock"), session.run(p + " unwear"));

        // In creative mode unwear succeeds and the mask lands in inventory slot 0.
        session.run(p + " gamemode creative", p + " unwear");
        assertTrue(player.method_6118(class_1304.field_6169).method_7960());
        assertTrue(player.method_31548().method_5438(0).method_31574(ModItems.MASK_OF_BEDROCK));

        // A diamond helmet comes off in survival, so the lock applies to the mask and not to every
        // worn helmet.
        session.run(p + " gamemode survival", p + " wear minecraft:diamond_helmet", p + " unwear");
        assertTrue(player.method_6118(class_1304.field_6169).method_7960());
    }
}
