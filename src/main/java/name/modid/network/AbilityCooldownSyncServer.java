/*
 * On each player join, looks up every tracked ability's remaining cooldown for that player and
 * converts milliseconds to whole ticks. It then sends a single AbilityCooldownSyncPayload listing
 * only the abilities still cooling down. register() installs both the payload type and the JOIN
 * listener, so nothing is synced until it has been called. When all tracked abilities are idle, no
 * packet is sent.
 */
package name.modid.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import name.modid.ability.BloodCageAbility;
import name.modid.ability.BloodSpikeAbility;
import name.modid.ability.BloodlineAbility;
import name.modid.ability.HemorrhageAbility;
import name.modid.ability.LockdownAbility;
import name.modid.ability.ShockwaveAbility;
import name.modid.item.ModItems;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Server-side: on player login, sends their remaining ability cooldowns
 * to the client.
 */
public class AbilityCooldownSyncServer {

    /**
     * All ability items whose cooldown state should be tracked and synced.
     */
    private static final List<class_1792> TRACKED_ABILITIES = List.of(
            ModItems.CD_BLOODLINE,
            ModItems.CD_HEMORRHAGE,
            ModItems.CD_BLOOD_SPIKE,
            ModItems.CD_BLOOD_CAGE,
            ModItems.CD_LOCKDOWN,
            ModItems.CD_SHOCKWAVE
    );

    public static void register() {
        PayloadTypeRegistry.playS2C().register(
                AbilityCooldownSyncPayload.TYPE,
                AbilityCooldownSyncPayload.CODEC
        );

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();

            // A fresh map per join keeps one player's entries out of another's packet.
            Map<class_2960, Integer> remaining = new HashMap<>();

            for (class_1792 item : TRACKED_ABILITIES) {
                int ticksLeft = getRemainingTicks(player, item);
                // Zero and negative results are left out, so the payload holds only active
                // cooldowns.
                if (ticksLeft > 0) {
                    // Keyed by the item's id from class_7923.field_41178.
                    remaining.put(class_7923.field_41178.method_10221(item), ticksLeft);
                }
            }

            if (!remaining.isEmpty()) {
                ServerPlayNetworking.send(player, new AbilityCooldownSyncPayload(remaining));
            }
        });
    }

    /**
     * Returns how many server ticks remain on the cooldown of the given
     * ability item for the player (0 if inactive), from the ability's own
     * wall-clock cooldown, rounded up to whole ticks.
     */
    private static int getRemainingTicks(class_3222 player, class_1792 item) {
        UUID id = player.method_5667();
        long remainingMs;
        // Items are matched by identity against the CD_ constants; any item not matched earlier,
        // not only CD_SHOCKWAVE, falls through to ShockwaveAbility.
        if (item == ModItems.CD_BLOODLINE) remainingMs = BloodlineAbility.getCooldownRemaining(id);
        else if (item == ModItems.CD_HEMORRHAGE) remainingMs = HemorrhageAbility.getCooldownRemaining(id);
        else if (item == ModItems.CD_BLOOD_SPIKE) remainingMs = BloodSpikeAbility.getCooldownRemaining(id);
        else if (item == ModItems.CD_BLOOD_CAGE) remainingMs = BloodCageAbility.getCooldownRemaining(id);
        else if (item == ModItems.CD_LOCKDOWN) remainingMs = LockdownAbility.getCooldownRemaining(id);
        else remainingMs = ShockwaveAbility.getCooldownRemaining(id);
        // Adding 49 before dividing by 50 rounds up: 1 ms gives 1 tick, 50 ms gives 1, 51 ms gives
        // 2 and 0 gives 0, while negative inputs give 0 or less.
        return (int) ((remainingMs + 49) / 50);
    }

}
