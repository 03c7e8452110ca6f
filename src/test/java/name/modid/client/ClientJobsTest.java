/*
 * Checks the client-side behaviour the console reproduces: key presses that fire abilities only
 * while the matching mask is worn, the action-bar HUD showing keys and then countdowns, particles
 * drawn above hemorrhaging players, mask tooltips, and the name tag and skin shown for a masked
 * player. Cooldown checks copy the keys of the player's method_7357 entries map in iteration
 * order, so the expected lists also fix the order in which abilities fire.
 */
package name.modid.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;
import name.modid.item.ModItems;

import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {

    @TempDir
    Path dir;

    @Test
    void eachKeyFiresItsAbilityOnlyWithItsMaskWorn() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Ola");
        class_3222 player = session.player(p);
        // The tick after the mask goes on shows the earlier presses were not held over to fire
        // later.
        session.run(p + " key G", p + " key H", p + " key Z", p + " key M", "tick", p + " wear maskedsmp:mask_of_bloodlust", "tick");
        assertTrue(player.method_7357().entries().isEmpty()); // presses made without the mask never fire

        session.run(p + " key G", p + " key H", p + " key Z", p + " key M", "tick");
        // List.copyOf keeps the map's iteration order, which must match the press order G, H, Z,
        // M.
        assertEquals(List.<class_1792>of(ModItems.CD_BLOODLINE, ModItems.CD_HEMORRHAGE, ModItems.CD_BLOOD_SPIKE, ModItems.CD_BLOOD_CAGE),
                List.copyOf(player.method_7357().entries().keySet()));

        String q = session.joinLoggedIn("Pia");
        session.run(q + " wear maskedsmp:mask_of_bedrock", q + " key G", q + " key H", "tick");
        assertEquals(List.<class_1792>of(ModItems.CD_LOCKDOWN, ModItems.CD_SHOCKWAVE), List.copyOf(session.player(q).method_7357().entries().keySet()));
    }

    @Test
    void theHudShowsKeysThenTheTimeLeft() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Quo");
        session.run(p + " wear maskedsmp:mask_of_bloodlust");
        // Two ticks with the mask on print exactly one action-bar line.
        assertEquals(List.of("[" + p + " actionbar] Bloodline [G] | Hemorrhage [H] | Blood Spike [Z] | Blood Cage [M]"),
                session.run("tick", "tick"));
        // Each line is cut between 'Bloodline [' (11 characters, hence the +11) and the first ']
        // |', leaving only the Bloodline slot's text.
        List<String> shown = session.run(p + " key G", "tick 2500").stream()
                .map(line -> line.substring(line.indexOf("Bloodline [") + 11, line.indexOf("] |"))).toList();
        // The first line after key G reads 2m 1s, so the shown cooldown starts at 121 seconds.
        assertEquals("2m 1s", shown.get(0));
        assertTrue(shown.containsAll(List.of("2m", "1m 59s", "1m 1s", "1m", "59s", "1s")));
        assertEquals("G", shown.get(shown.size() - 1));
        // 2500 ticks yield only 122 lines: the 121 countdown values from 2m 1s down to 1s, and the
        // final G once the cooldown ends.
        assertEquals(2 + 120, shown.size());
    }

    @Test
    void theClientDrawsParticlesAboveHemorrhagingPlayers() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Ray");
        String other = session.joinLoggedIn("Sue");
        session.run(p + " tp 0 64 4", other + " wear maskedsmp:mask_of_bloodlust", other + " key H", "tick 20");
        session.run(p + " looks " + other);
        long before = class_310.method_1551().field_1687.particles();
        session.run("tick 20");
        // Over the 20 ticks after the looks line the client's particle count grows by exactly 4.
        assertEquals(before + 4, class_310.method_1551().field_1687.particles());
    }

    @Test
    void maskTooltipsLoseVanillaLinesAndExpandWithShift() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Tia");
        session.run(p + " wear maskedsmp:mask_of_bloodlust", "tick");
        List<String> collapsed = session.run(p + " tooltip maskedsmp:mask_of_bloodlust");
        // Each line is cut after its first '] ' so only the tooltip text remains; the title shows
        // as the raw translation key.
        assertEquals(List.of("item.maskedsmp.mask_of_bloodlust", "---------------------------------------",
                " A horrific mask fueled by endless combat.", "---------------------------------------",
                " Hold SHIFT to expand", "---------------------------------------"),
                collapsed.stream().map(line -> line.substring(line.indexOf("] ") + 2)).toList());
        List<String> expanded = session.run(p + " tooltip maskedsmp:mask_of_bloodlust shift");
        // With shift held the bloodlust tooltip grows from 6 lines to 20.
        assertEquals(20, expanded.size());
        assertTrue(expanded.contains("[" + p + " tooltip]   [M] Blood Cage"));
        assertTrue(session.run(p + " tooltip maskedsmp:mask_of_bedrock shift").contains("[" + p + " tooltip]   [H] Lockdown"));
        assertTrue(session.run(p + " tooltip minecraft:golden_apple").contains("[" + p + " tooltip] 0 component(s)"));
    }

    @Test
    void aMaskedPlayerShowsNoNameTagAndTheDefaultSkin() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Uli");
        String other = session.joinLoggedIn("Val");
        // Before the mask the looker sees the real name tag and a skin path built from the
        // lower-cased name; once the other player wears mask_of_bedrock the tag is hidden and the
        // skin is the default wide Steve texture.
        assertEquals(List.of("[" + p + " looks] " + other + ": name tag " + other + ", skin minecraft:skins/" + other.toLowerCase()),
                session.run(p + " looks " + other));
        session.run(other + " wear maskedsmp:mask_of_bedrock");
        assertEquals(List.of("[" + p + " looks] " + other + ": name tag hidden, skin minecraft:entity/player/wide/steve"),
                session.run(p + " looks " + other));
    }
}
