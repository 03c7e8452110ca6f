/*
 * Runs a shockwave ability for a server player, gated by a per-player cooldown measured in
 * wall-clock milliseconds and kept in a static map. activate checks and stamps that cooldown, then
 * spawns layered particles and four sounds around the player's position. It then pushes nearby
 * living entities away from the player and finally applies a class_1293 to the player.
 * getCooldownRemaining reads the same map, so it reports the time left on the same clock that
 * activate checks.
 */
package name.modid.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import name.modid.item.ModItems;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ShockwaveAbility {

    /**
     * Maps each player UUID to the System.currentTimeMillis() of that player's last accepted
     * activation; each use overwrites the entry.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * 120_000 ms is two minutes, and COOLDOWN_TICKS is the same span at 20 ticks per second (2400
     * / 20 = 120 s), so the millisecond gate and the tick count given to the item cooldown end
     * together.
     */
    public static final long COOLDOWN_MS    = 120_000L;
    public static final int  COOLDOWN_TICKS = 2400;

    /**
     * Built once and reused by every activation. Grey and white alternate in the rings, and white
     * joins the dark one in the column.
     */
    private static final class_2390 BEDROCK_GREY  = new class_2390(0xFF888888, 2.5f);
    private static final class_2390 BEDROCK_WHITE = new class_2390(0xFFCCCCCC, 1.5f);
    private static final class_2390 BEDROCK_DARK  = new class_2390(0xFF333333, 2.0f);

    public static void activate(class_3222 player) {
        UUID id  = player.method_5667();
        long now = System.currentTimeMillis();
        // Cooldown gate: with a last use at 1,000,000 and now 1,050,000, 1,000,000 + 120,000 -
        // 1,050,000 = 70,000 > 0, so the call returns with no effect. From 1,120,000 on, the
        // result is 0 or less and it fires. A player with no entry always passes.
        if (cooldowns.containsKey(id) && (cooldowns.get(id) + COOLDOWN_MS - now) > 0) return;
        // Stamped before any effects, so a repeated call at the same moment is already rejected.
        cooldowns.put(id, now);
        player.method_7357().method_62835(new class_1799(ModItems.CD_SHOCKWAVE), COOLDOWN_TICKS);

        class_3218 level = player.method_51469();
        double x = player.method_23317(), y = player.method_23318(), z = player.method_23321();

        // Bedrock expanding ground rings
        for (int ring = 1; ring <= 5; ring++) {
            // Radii are 1.6, 3.2, 4.8, 6.4 and 8.0, and count truncates radius × 10 to 16, 32, 48,
            // 64 and 80 points, so larger rings keep roughly the same spacing.
            double radius = ring * 1.6;
            int count = (int)(radius * 10);
            for (int i = 0; i < count; i++) {
                // i stops at count - 1, so the points go round the circle without doubling the
                // point at angle 0.
                double angle = 2 * Math.PI * i / count;
                double px = x + Math.cos(angle) * radius;
                double pz = z + Math.sin(angle) * radius;
                // Odd rings use white and even rings grey, giving alternating bands.
                class_2390 pd = (ring % 2 == 0) ? BEDROCK_GREY : BEDROCK_WHITE;
                level.method_65096(pd, px, y + 0.1, pz, 1, 0.05, 0.05, 0.05, 0);
                level.method_65096(class_2398.field_11251, px, y + 0.1, pz, 1, 0.1, 0.1, 0.1, 0.02);
            }
        }

        // Core burst
        level.method_65096(class_2398.field_11221, x, y + 0.5, z, 1, 0, 0, 0, 0);
        level.method_65096(class_2398.field_11237, x, y + 0.5, z, 30, 0.5, 0.5, 0.5, 0.15);
        level.method_65096(class_2398.field_11204, x, y + 1.0, z, 40, 1.5, 0.5, 1.5, 0.2);

        // Erupting bedrock column
        for (int h = 0; h < 12; h++) {
            // Twelve layers 0.4 apart reach from the feet up to y + 4.4.
            double py = y + h * 0.4;
            level.method_65096(BEDROCK_DARK,  x, py, z, 3, 0.3, 0.1, 0.3, 0);
            level.method_65096(BEDROCK_WHITE, x, py, z, 2, 0.2, 0.05, 0.2, 0);
            level.method_65096(class_2398.field_11251, x, py, z, 2, 0.3, 0.1, 0.3, 0.05);
        }

        // Block dust cloud
        level.method_65096(new class_2388(class_2398.field_11206,
                class_2246.field_10340.method_9564()), x, y + 1.0, z, 80, 2.0, 1.0, 2.0, 0.3);
        level.method_65096(new class_2388(class_2398.field_11217,
                class_2246.field_10340.method_9564()), x, y + 0.5, z, 60, 1.5, 0.5, 1.5, 0.4);

        // 48 outward sweep particles
        for (int i = 0; i < 48; i++) {
            // 48 directions, 7.5 degrees apart, each scaled by speed 0.25.
            double angle = 2 * Math.PI * i / 48.0;
            double speed = 0.25;
            level.method_65096(class_2398.field_11227, x, y + 0.3, z, 1,
                    Math.cos(angle) * speed, 0, Math.sin(angle) * speed, 1.0);
        }

        // Sounds
        level.method_43128(null, x, y, z, class_3417.field_15152.comp_349(), class_3419.field_15248, 1.5f, 0.6f);
        level.method_43128(null, x, y, z, class_3417.field_14959, class_3419.field_15248, 1.2f, 0.4f);
        level.method_43128(null, x, y, z, class_3417.field_14703, class_3419.field_15248, 0.8f, 0.5f);
        level.method_43128(null, x, y, z, class_3417.field_14742, class_3419.field_15248, 1.0f, 0.3f);

        // Knockback nearby living entities
        for (class_1309 nearby : level.method_8390(class_1309.class,
                player.method_5829().method_1014(8.0), e -> e != player)) {
            // The unit vector from the player to the entity supplies only its first and third
            // components, scaled by 2.5, with a fixed 0.8 between them, so the push is the same at
            // any distance. The query's predicate leaves out the activating player.
            class_243 dir = nearby.method_73189().method_1020(player.method_73189()).method_1029();
            nearby.method_18800(dir.field_1352 * 2.5, 0.8, dir.field_1350 * 2.5);
            nearby.field_6037 = true;
        }

        player.method_6092(new class_1293(class_1294.field_5898, 6000, 4, false, true, true));
    }

    /**
     * Gives the milliseconds left, clamped at 0, so a player with no entry and an expired cooldown
     * both give 0. A use 30,000 ms ago gives 120,000 - 30,000 = 90,000.
     */
    public static long getCooldownRemaining(UUID id) {
        if (!cooldowns.containsKey(id)) return 0;
        return Math.max(0, cooldowns.get(id) + COOLDOWN_MS - System.currentTimeMillis());
    }
}
