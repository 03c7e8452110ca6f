/*
 * Handles class_1657.method_7324 on the server for a player wearing a MaskOfBloodlustItem. The
 * mixin throttles rapid calls per player and knocks a blocking class_1657 target off its shield.
 * It stacks ModEffects.BRITTLE on a living target and reports the swing to MaskOfBloodlustItem as
 * a hit or a miss. A static map keyed by player UUID, shared by all players, holds each player's
 * last accepted swing time.
 */
package name.modid.mixin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import name.modid.effect.ModEffects;
import name.modid.item.MaskOfBloodlustItem;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerAttackMixin {

    /**
     * The values are wall-clock milliseconds from System.currentTimeMillis, not game ticks.
     */
    private static final Map<UUID, Long> lastSwingTime = new HashMap<>();

    @Inject(method = "method_7324", at = @At("HEAD"))
    private void onAttack(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // The client runs the same attack; only the server's counts, so the swing time and combo
        // are kept once per player
        if (player.method_73183().method_8608()) return;
        class_1792 helmet = player.method_6118(class_1304.field_6169).method_7909();
        if (!(helmet instanceof MaskOfBloodlustItem)) return;

        UUID id = player.method_5667();
        long now = System.currentTimeMillis();
        Long lastSwing = lastSwingTime.get(id);
        // A call within 200 ms of the last accepted one is dropped before any effect or count.
        // With calls at 0, 150 and 250 ms, the one at 150 is ignored and the one at 250 counts,
        // since it is measured from 0.
        if (lastSwing != null && now - lastSwing < 200) return;
        lastSwingTime.put(id, now);

        // Force shield drop
        if (target instanceof class_1657 targetPlayer && targetPlayer.method_6039()) {
            // The stack from method_6030 gets a 160-tick (8 s) cooldown, and then method_6021 is
            // called on the target.
            targetPlayer.method_7357().method_62835(targetPlayer.method_6030(), 160);
            targetPlayer.method_6021();
        }

        // Inflict Brittle, stacking up to level 5
        if (target instanceof class_1309 livingTarget) {
            // -1 stands for no existing Brittle, so the +1 below gives amplifier 0 on the first
            // hit.
            int currentAmplifier = -1;
            int currentDuration  = 0;

            if (livingTarget.method_6059(ModEffects.BRITTLE)) {
                class_1293 existing = livingTarget.method_6112(ModEffects.BRITTLE);
                currentAmplifier = existing.method_5578();
                currentDuration  = existing.method_5584();
            }

            // Cap at amplifier 4 (level 5)
            int newAmplifier = Math.min(currentAmplifier + 1, 4);

            // Accumulate the remaining duration
            int newDuration = currentDuration + 60; // add 3 seconds per hit

            // Successive hits give amplifiers 0, 1, 2, 3, 4 and then stay at 4, while the duration
            // keeps growing. Two quick hits on a fresh target give amplifier 1 and 60 plus
            // whatever was left of the first 60 ticks. Brittle is applied whatever the swing's
            // charge.
            livingTarget.method_6092(new class_1293(
                    ModEffects.BRITTLE,
                    newDuration,
                    newAmplifier,
                    false,
                    true
            ));
        }

        // Only sufficiently charged swings on living targets count as hits
        if (player.method_7261(0.5f) >= 0.9f) {
            // This is reached only when method_7261(0.5f) is at least 0.9. A weaker swing counts
            // as a miss even on a living target, and a charged swing on a non-living target is
            // also a miss.
            if (target instanceof class_1309) {
                MaskOfBloodlustItem.onPlayerHit(player);
            } else {
                MaskOfBloodlustItem.onPlayerMiss(player);
            }
        } else {
            MaskOfBloodlustItem.onPlayerMiss(player);
        }
    }
}
