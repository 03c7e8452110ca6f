/*
 * Checks the worn maskedsmp:mask_of_bloodlust: the effects it keeps, a strength combo built from
 * fully charged hits, and what its hits do to a shielding, armoured target. wearTheMask runs
 * before each test, so each starts with a fresh session, the mask already on one player and a
 * second player to hit. hit() both sleeps real time and advances ticks, since the debounce counts
 * wall-clock milliseconds while the charge follows ticks, so these tests take seconds to run.
 */
package name.modid.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.UUID;

import name.modid.ConsoleSession;
import name.modid.effect.ModEffects;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaskOfBloodlustTest {

    @TempDir
    Path dir;
    ConsoleSession session;
    String wearer;
    String target;
    class_3222 player;

    @BeforeEach
    void wearTheMask() {
        session = new ConsoleSession(dir);
        wearer = session.joinLoggedIn("Vic");
        target = session.joinLoggedIn("Wes");
        player = session.player(wearer);
        session.run(wearer + " wear maskedsmp:mask_of_bloodlust", "tick");
    }

    /** A fully charged hit: the attack charge and the mask's 200 ms swing debounce have both passed. */
    void hit() throws InterruptedException {
        // 210 ms clears the 200 ms debounce with 10 ms to spare.
        Thread.sleep(210);
        session.run("tick 10", wearer + " attack " + target, "tick");
    }

    int strength() {
        return player.method_6112(class_1294.field_5910).method_5578();
    }

    @Test
    void theWornMaskIsBoundAndKeepsSaturationStrengthAndAir() {
        player.method_5855(10);
        session.run("tick");
        assertTrue(session.run(wearer + " status").contains("[" + wearer + " status] effects [minecraft:saturation 1 60t, minecraft:strength 2 60t]"));
        assertEquals(1, player.method_6118(class_1304.field_6169).method_58694(net.minecraft.class_9334.field_49633).levels().size());
        assertEquals(300, player.air());
    }

    @Test
    void everyThirdFullHitAddsStrengthUpToFourUntilTheComboIsReset() throws InterruptedException {
        // Eight hits still read 1, the ninth reads 2, and three more read 3.
        for (int i = 0; i < 8; i++) hit();
        assertEquals(1, strength());
        hit();
        assertEquals(2, strength());
        for (int i = 0; i < 3; i++) hit();
        assertEquals(3, strength());

        // After this death the next hit reads 1 again and eight more reach 2, so death resets the
        // combo.
        player.method_64419(player.method_51469().method_48963().method_48829(), 100); // death
        hit();
        assertEquals(1, strength());
        for (int i = 0; i < 8; i++) hit();
        assertEquals(2, strength());
        Thread.sleep(3600); // no hit for 3.5 s
        // The tick after the 3.6 s pause drops the amplifier back to 1.
        session.run("tick");
        assertEquals(1, strength());

        Thread.sleep(210);
        session.run(wearer + " attack " + target); // a weak swing, right after the last one
        // The weak swing removes the effect outright rather than lowering it a level.
        assertFalse(player.method_6059(class_1294.field_5910));
        session.run("tick 10");
        Thread.sleep(210);
        player.method_7324(new class_1297(player.method_51469(), UUID.randomUUID(), "stand")); // no living target
        assertFalse(player.method_6059(class_1294.field_5910));
    }

    @Test
    void hitsDisableARaisedShieldAndStackBrittleOnTheTargetsArmor() throws InterruptedException {
        class_3222 victim = session.player(target);
        session.run(target + " hold minecraft:shield", target + " shield", target + " wear minecraft:diamond_helmet");
        assertTrue(victim.method_6039());
        hit();
        assertFalse(victim.method_6039());
        // The shield's cooldown reads 160 - 1: it was set at 160 and hit() ran one more tick after
        // the attack.
        assertEquals(160 - 1, victim.method_7357().entries().get(class_1802.field_8255)[0]);
        assertEquals(0, victim.method_6112(ModEffects.BRITTLE).method_5578());
        // After the first hit the helmet's damage() reads 2.
        assertEquals(363 - 2, 363 - victim.method_6118(class_1304.field_6169).damage());

        hit();
        assertEquals(1, victim.method_6112(ModEffects.BRITTLE).method_5578());
        // Second hit: the first 60-tick BRITTLE lost 12 ticks (the trailing tick of the first hit,
        // tick 10, and the trailing tick of this hit) and 60 more were added, giving 108.
        assertEquals(60 - 12 + 60, victim.method_6112(ModEffects.BRITTLE).method_5584());
        // The helmet's damage goes from 2 to 5, 3 more under BRITTLE amplifier 1.
        assertEquals(2 + 3, victim.method_6118(class_1304.field_6169).damage());
        for (int i = 0; i < 4; i++) {
            victim.setHealth(20);
            hit();
        }
        // setHealth(20) before each of four more hits restores the target; after six hits BRITTLE
        // reaches amplifier 4.
        assertEquals(4, victim.method_6112(ModEffects.BRITTLE).method_5578());
    }
}
