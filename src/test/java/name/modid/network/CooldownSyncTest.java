/*
 * Checks that ability cooldowns follow a player across a leave and rejoin, and that ability
 * payloads take effect only with the matching mask worn. The first test fires two abilities,
 * clears the client-side cache and reconnects the player. It then expects both the cache and the
 * player's cooldown entries to hold the remaining times again. The second test sends every payload
 * through the client networking stub, first with no mask and then with the bedrock mask, and
 * counts the cooldown entries that result.
 */
package name.modid.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import name.modid.ConsoleSession;
import name.modid.client.AbilityCooldownCache;
import name.modid.item.ModItems;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CooldownSyncTest {

    @TempDir
    Path dir;

    @Test
    void aRejoiningPlayerIsSentTheRemainingCooldowns() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Lou");
        // Wearing the bloodlust mask and pressing G and Z starts the two cooldowns checked below,
        // and one tick lets them apply.
        session.run(p + " wear maskedsmp:mask_of_bloodlust", p + " key G", p + " key Z", "tick");
        // The cache is cleared so that the assertions after rejoining can only pass if the join
        // resends the cooldowns.
        AbilityCooldownCache.cd.clear();

        session.run("leave " + p, "join " + p);
        Map<class_1792, int[]> shown = session.player(p).method_7357().entries();
        assertEquals(2, AbilityCooldownCache.cd.size());
        // The remaining values must lie no more than 10 below 2400 and 1800, which leaves room for
        // the ticks already run.
        assertTrue(AbilityCooldownCache.cd.get(ModItems.CD_BLOODLINE) > 2390 && AbilityCooldownCache.cd.get(ModItems.CD_BLOODLINE) <= 2400);
        assertTrue(AbilityCooldownCache.cd.get(ModItems.CD_BLOOD_SPIKE) > 1790 && AbilityCooldownCache.cd.get(ModItems.CD_BLOOD_SPIKE) <= 1800);
        // Both key lists are sorted by their string form, so the comparison does not depend on the
        // map's order.
        assertEquals(List.of(ModItems.CD_BLOODLINE, ModItems.CD_BLOOD_SPIKE).stream().sorted(java.util.Comparator.comparing(Object::toString)).toList(),
                shown.keySet().stream().sorted(java.util.Comparator.comparing(Object::toString)).toList());

        // A player who never used an ability rejoins with no cooldown entries.
        String fresh = session.joinLoggedIn("Mo");
        session.run("leave " + fresh, "join " + fresh);
        assertTrue(session.player(fresh).method_7357().entries().isEmpty());
    }

    @Test
    void everyAbilityPayloadNeedsTheMatchingMaskOnTheServer() {
        ConsoleSession session = new ConsoleSession(dir);
        String p = session.joinLoggedIn("Nia");
        // Showing this player makes the client's player the sender of the payloads below.
        class_310.method_1551().show(session.player(p));
        List<Runnable> sends = List.of(
                () -> ClientPlayNetworking.send(BloodlinePacket.emptyPayload()),
                () -> ClientPlayNetworking.send(HemorrhagePacket.emptyPayload()),
                () -> ClientPlayNetworking.send(BloodSpikePacket.emptyPayload()),
                () -> ClientPlayNetworking.send(BloodCagePacket.emptyPayload()),
                () -> ClientPlayNetworking.send(LockdownPacket.emptyPayload()),
                () -> ClientPlayNetworking.send(ShockwavePacket.emptyPayload()));
        // With no mask worn, none of the six payloads may start a cooldown.
        sends.forEach(Runnable::run);
        session.run("tick", p + " wear maskedsmp:mask_of_bedrock");
        // With the bedrock mask on, the first four payloads still start nothing.
        sends.subList(0, 4).forEach(Runnable::run);
        session.run("tick");
        assertTrue(session.player(p).method_7357().entries().isEmpty());

        // Only the last two payloads match the bedrock mask, and they add exactly two entries.
        sends.subList(4, 6).forEach(Runnable::run);
        session.run("tick");
        assertEquals(2, session.player(p).method_7357().entries().size());
    }
}
