/*
 * Grants the wearer refreshed status effects, plus the effect field_5910, whose amplifier grows
 * with a hit combo. The combo is kept in two static maps keyed by UUID and shared by every player.
 * Outside callers report hits, misses and deaths through the static hooks: onPlayerHit counts and
 * timestamps each hit, and the reset paths clear both maps and remove the effect. On each worn
 * tick, method_7888 first drops a stale combo. applyComboStrength and applyBaseStrength then raise
 * the effect only where its current amplifier is lower.
 */
package name.modid.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class MaskOfBloodlustItem extends class_1792 {

    /**
     * Hits per player since their last reset; a missing entry counts as zero.
     */
    private static final Map<UUID, Integer> comboMap = new HashMap<>();
    /**
     * Wall-clock time of each player's latest hit, read by method_7888 to expire combos.
     */
    private static final Map<UUID, Long> lastHitMap = new HashMap<>();
    /**
     * Milliseconds from System.currentTimeMillis rather than game ticks, so the window does not
     * depend on the server's tick rate.
     */
    private static final long COMBO_RESET_MS = 3500L;

    public MaskOfBloodlustItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (entity instanceof class_3222 player && slot == class_1304.field_6169) {

            class_6880<class_1887> curseOfBinding =
                    world.method_30349()
                            .method_30530(class_7924.field_41265)
                            .method_46747(class_1893.field_9113);

            class_9304 current =
                    stack.method_58695(class_9334.field_49633, class_9304.field_49385);
            boolean alreadyCurse = current.method_57536(curseOfBinding) != 0;

            if (!alreadyCurse) {
                class_9304.class_9305 nextEnchantmentBuilder =
                        new class_9304.class_9305(current);
                nextEnchantmentBuilder.method_57547(curseOfBinding, 1);
                stack.method_57379(class_9334.field_49633, nextEnchantmentBuilder.method_57549());
            }

            // These last 60 ticks and are reapplied every tick, so they never lapse while worn;
            // the second is the effect the combo logic manages, here at amplifier 1.
            player.method_6092(new class_1293(class_1294.field_5922, 60, 0, true, false));
            player.method_6092(new class_1293(class_1294.field_5910, 60, 1, true, false));
            player.method_5855(player.method_5748());

            // The combo expires when no hit landed within COMBO_RESET_MS
            UUID id = player.method_5667();
            Long lastHit = lastHitMap.get(id);
            // Players with no recorded hit are skipped. With a last hit at 10000 ms and now 13600
            // ms, 3600 > 3500, so the combo resets.
            if (lastHit != null && (System.currentTimeMillis() - lastHit) > COMBO_RESET_MS) {
                resetCombo(player);
            }
            // Runs after the possible reset, so an expired combo adds nothing this tick.
            applyComboStrength(player);

            applyBaseStrength(player);
        }

        super.method_7888(stack, world, entity, slot);
    }

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43470("§8§m---------------------------------------"));
        textConsumer.accept(class_2561.method_43470(" §8§oA horrific mask fueled by endless combat."));
        textConsumer.accept(class_2561.method_43470("§8§m---------------------------------------"));
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    // COMBO LOGIC
    public static void onPlayerHit(class_1657 player) {
        UUID id = player.method_5667();
        // Counts every reported hit, whether or not the mask is worn.
        int combo = comboMap.getOrDefault(id, 0) + 1;
        comboMap.put(id, combo);
        lastHitMap.put(id, System.currentTimeMillis());
    }

    public static void onPlayerMiss(class_1657 player) {
        var helmet = player.method_6118(class_1304.field_6169).method_7909();
        // A miss without the mask leaves the combo untouched.
        if (helmet instanceof MaskOfBloodlustItem) {
            resetCombo(player);
        }
    }

    public static void onPlayerDeath(class_1657 player) {
        resetCombo(player);
    }

    public static void resetCombo(class_1657 player) {
        UUID id = player.method_5667();
        comboMap.remove(id);
        lastHitMap.remove(id);
        // Removes the effect whatever its level or source; the next worn tick adds it back.
        player.method_6016(class_1294.field_5910);
    }

    private static void applyBaseStrength(class_1657 player) {
        // -1 stands for no effect, so both a missing effect and amplifier 0 are raised to
        // amplifier 1.
        int current = player.method_6059(class_1294.field_5910)
                ? player.method_6112(class_1294.field_5910).method_5578()
                : -1;

        if (current < 1) {
            player.method_6092(
                    new class_1293(class_1294.field_5910, 14, 1, true, false));
        }
    }

    private static void applyComboStrength(class_1657 player) {
        UUID id = player.method_5667();
        int combo = comboMap.getOrDefault(id, 0);
        int strengthLevel;
        // Every 3 hits raise the amplifier by one, up to a cap of 3: a combo of 7 gives 1 and a
        // combo of 14 gives 3. Below 3 hits, nothing is applied.
        if (combo >= 12) strengthLevel = 3;
        else if (combo >= 9) strengthLevel = 2;
        else if (combo >= 6) strengthLevel = 1;
        else if (combo >= 3) strengthLevel = 0;
        else return;

        if (player.method_6059(class_1294.field_5910)) {
            int current = player.method_6112(class_1294.field_5910).method_5578();
            // An equal or stronger instance is kept, so this path only ever raises the level.
            if (current >= strengthLevel) return;
        }
        player.method_6092(new class_1293(class_1294.field_5910, 14, strengthLevel, true, false));
    }
}
