/*
 * Casts a line of five blood spikes along the ground in front of the caster, with a 90-second
 * per-player cooldown. activate() flattens the look direction and queues one SpikeTask per spike
 * with staggered delays. serverTick() advances every task once per server tick and drops finished
 * ones. Each spike finds the ground under its point and draws a rising, then holding, column of
 * particles. On each step it hits any new living entity inside with damage, an effect and an
 * upward launch. A hit also queues a landing tracker into the same list, which applies
 * ModEffects.ROOTED once the target is back on the ground.
 */
package name.modid.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import name.modid.effect.ModEffects;
import name.modid.item.ModItems;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BloodSpikeAbility {

    /**
     * Holds the last accepted cast time in ms for each caster UUID. Only activate writes to it.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    public static final long COOLDOWN_MS = 90_000;

    // ── colours ───────────────────────────────────────────────────────────────
    private static final class_2390 BLOOD_LARGE =
            new class_2390(0xFF990000, 2.0f);
    private static final class_2390 BLOOD_SMALL =
            new class_2390(0xFF880000, 1.0f);
    private static final class_2390 BLOOD_DARK =
            new class_2390(0xFF440000, 1.5f);

    /**
     * Holds both spikes and the landing trackers created by hits. All of them are driven by
     * serverTick.
     */
    private static final List<SpikeTask> activeTasks = new CopyOnWriteArrayList<>();

    public static void activate(class_3222 player) {
        UUID id = player.method_5667();
        long now = System.currentTimeMillis();
        // This is the same check as the cage's. A cast 89999 ms after the last one leaves 1 ms and
        // is refused, while one at 90000 ms passes.
        if (cooldowns.containsKey(id)) {
            long remaining = cooldowns.get(id) + COOLDOWN_MS - now;
            if (remaining > 0) return;
        }
        cooldowns.put(id, now);
        player.method_7357().method_62835(new class_1799(ModItems.CD_BLOOD_SPIKE), 1800); // 90s

        class_3218 level = player.method_51469();
        class_243 startPos = player.method_73189();
        class_243 lookDir = player.method_5720();

        // flatten look direction so spikes travel along the ground
        class_243 flatLook = new class_243(lookDir.field_1352, 0, lookDir.field_1350).method_1029();
        // looking straight up or down leaves nothing to flatten, so the facing (yaw) gives the way
        double yaw = Math.toRadians(player.method_36454());
        if (flatLook.method_1026(flatLook) == 0) flatLook = new class_243(-Math.sin(yaw), 0, Math.cos(yaw));

        // Spikes sit 2.0, 4.2, 6.4, 8.6 and 10.8 blocks ahead with delays of 0, 4, 8, 12 and 16
        // ticks, so the line erupts outward one spike every 4 ticks. Each point keeps the caster's
        // height until its task searches down for ground.
        for (int i = 0; i < 5; i++) {
            // first spike 2 blocks ahead, each next 2.2 blocks further
            double dist = 2.0 + i * 2.2;
            class_243 pos = startPos.method_1019(flatLook.method_1021(dist));
            scheduleSpike(level, player, pos, i * 4);
        }
    }

    private static void scheduleSpike(class_3218 level, class_3222 caster, class_243 targetPos, int initialDelay) {
        activeTasks.add(new SpikeTask(level, caster, targetPos, initialDelay));
    }

    /**
     * Walks a snapshot, so landing trackers added by hits during this loop first tick on the next
     * server tick.
     */
    public static void serverTick() {
        for (SpikeTask task : new ArrayList<>(activeTasks)) {
            task.tick();
            if (task.isTaskFinished()) activeTasks.remove(task);
        }
    }

    // ── cooldown query ────────────────────────────────────────────────────────
    public static long getCooldownRemaining(UUID id) {
        // Returns 0 for a player who never cast. Otherwise the result is clamped at 0 once the 90
        // s have passed.
        if (!cooldowns.containsKey(id)) return 0;
        return Math.max(0, cooldowns.get(id) + COOLDOWN_MS - System.currentTimeMillis());
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SpikeTask
    // rises in 8 steps (up to 3.5 blocks), then holds for 10 steps
    // launches target on hit: 7 dmg, knockback up, rooted 14s on landing
    // ─────────────────────────────────────────────────────────────────────────
    private static class SpikeTask {

        private final class_3218 level;
        private final class_3222 caster;
        private final class_243 origin;
        private int delay;
        private int step = 0;

        private final double surfaceY; // exact surface the spike grows from
        boolean finished = false;

        /**
         * Each spike hits a given target at most once. The five spikes of one cast keep separate
         * sets, so one target can be hit by several of them.
         */
        private final Set<UUID> hitTargets = new HashSet<>();

        // growth config
        private static final int RISE_STEPS   = 8;
        private static final int HOLD_STEPS   = 10;
        private static final int TOTAL_STEPS  = RISE_STEPS + HOLD_STEPS;

        public SpikeTask(class_3218 level, class_3222 caster, class_243 origin, int delay) {
            this.level  = level;
            this.caster = caster;
            this.origin = origin;
            this.delay  = delay;

            // find exact surface height — scan down from origin to the first non-air block
            class_2338 groundPos = class_2338.method_49637(origin.field_1352, origin.field_1351, origin.field_1350);
            // Walks down while the block is air and above level.method_31607(). If the starting
            // block is solid the loop never runs and the spike sits on top of that block. If
            // everything below is air, it stops at that lower limit.
            while (level.method_22347(groundPos) && groundPos.method_10264() > level.method_31607()) {
                groundPos = groundPos.method_10074();
            }
            this.surfaceY = groundPos.method_10264() + 1.0; // top of the ground block
        }

        public void tick() {
            // A spike with delay 8 does nothing for 8 calls and erupts on the 9th.
            if (delay > 0) { delay--; return; }

            if (step == 0) {
                // eruption burst at ground level
                level.method_65096(class_2398.field_11236,
                        origin.field_1352, surfaceY, origin.field_1350, 1, 0, 0, 0, 0);
                level.method_65096(BLOOD_LARGE,
                        origin.field_1352, surfaceY, origin.field_1350,
                        20, 0.5, 0.05, 0.5, 0.03);
                level.method_43128(null,
                        origin.field_1352, surfaceY, origin.field_1350,
                        class_3417.field_21875,
                        class_3419.field_15248, 1.2f, 0.3f);
            }

            // Steps 0-7 rise and steps 8-17 hold, and damage is checked on all 18. The call after
            // step 17 draws the despawn burst and finishes, so a spike lasts its delay plus 19
            // ticks.
            if (step < TOTAL_STEPS) {
                // rises for RISE_STEPS ticks, then holds
                if (step < RISE_STEPS) {
                    renderRisingSpike(step);
                } else {
                    // holding at full height
                    renderFullSpike();
                }

                doDamage();
                step++;
            } else {
                // ── despawn burst ────────────────────────────────────────
                level.method_65096(BLOOD_LARGE,
                        origin.field_1352, surfaceY + 1.5, origin.field_1350,
                        30, 0.3, 0.8, 0.3, 0.08);
                level.method_65096(BLOOD_SMALL,
                        origin.field_1352, surfaceY + 2.0, origin.field_1350,
                        15, 0.2, 0.5, 0.2, 0.05);
                finished = true;
            }
        }

        // ── renders spike as it grows bottom-up ───────────────────────────────
        // each layer is a ring, tapering toward the tip
        private void renderRisingSpike(int step) {
            // how tall the spike currently is based on step progress
            float progress = (float)(step + 1) / RISE_STEPS;
            // At step 0, progress is 1/8, the height is 0.4375 and layers is (int)(0.4375/0.35)+1
            // = 2. The break skips any layer whose y would pass the current height.
            double maxHeight = 3.5 * progress;
            int layers = (int)(maxHeight / 0.35) + 1;

            for (int layer = 0; layer < layers; layer++) {
                double y = surfaceY + (layer * 0.35);
                if (y > surfaceY + maxHeight) break;

                // The radius tapers from 0.45 at the base to 0.45*0.15 = 0.0675 at the top layer.
                // max(layers-1, 1) keeps the divisor at least 1.
                double layerProgress = (double)layer / Math.max(layers - 1, 1);
                double radius = 0.45 * (1.0 - layerProgress * 0.85); // taper to point

                spawnRing(y, radius, layer);
            }
        }

        // ── renders full spike at final height ────────────────────────────────
        private void renderFullSpike() {
            // Ten layers at 0.35 spacing reach 3.15 blocks above the surface, with the same taper
            // from 0.45 to 0.0675.
            int layers = 10; // full height layers
            for (int layer = 0; layer < layers; layer++) {
                double y = surfaceY + (layer * 0.35);
                double layerProgress = (double)layer / (layers - 1);
                double radius = 0.45 * (1.0 - layerProgress * 0.85);
                spawnRing(y, radius, layer);
            }
        }

        // ── spawns particles in a ring at a given y with given radius ─────────
        private void spawnRing(double y, double radius, int layer) {
            // bottom layers darker, tip smaller
            boolean isTip  = radius < 0.1;
            boolean isBase = layer < 2;

            class_2390 particle = isTip  ? BLOOD_SMALL
                    : isBase ? BLOOD_DARK
                    : BLOOD_LARGE;

            // The particle count per ring scales with radius. A radius of 0.45 gives (int)8.1 = 8,
            // while the tip gives 1, which is raised to the minimum of 3.
            int count = Math.max(3, (int)(radius * 18));
            for (int p = 0; p < count; p++) {
                double angle = 2 * Math.PI * p / count;
                double px = origin.field_1352 + Math.cos(angle) * radius;
                double pz = origin.field_1350 + Math.sin(angle) * radius;
                level.method_65096(particle, px, y, pz, 1, 0.02, 0.02, 0.02, 0.0);
            }

            // small core along centre axis
            level.method_65096(BLOOD_DARK, origin.field_1352, y, origin.field_1350, 2, 0.03, 0.03, 0.03, 0.0);
        }

        // ── damage + launch ───────────────────────────────────────────────────
        private void doDamage() {
            // hitbox covers the full spike height
            class_238 hitBox = new class_238(
                    origin.field_1352 - 0.8, surfaceY - 0.5, origin.field_1350 - 0.8,
                    origin.field_1352 + 0.8, surfaceY + 3.5, origin.field_1350 + 0.8);

            // The box is checked from step 0, so a target within 0.8 blocks horizontally and up to
            // 3.5 above the surface is hit before the drawn spike reaches it. The caster is
            // excluded by reference.
            for (class_1309 target : level.method_8390(class_1309.class, hitBox,
                    e -> e != caster)) {

                if (hitTargets.contains(target.method_5667())) continue;
                hitTargets.add(target.method_5667());

                launchAndTrackLanding(target);
            }
        }

        // ── launch mob upward then root on landing ────────────────────────────
        private void launchAndTrackLanding(class_1309 target) {
            // 7 damage on hit
            target.method_64419(level.method_48963().method_48829(), 7.0f);

            // effect for 8.75s on hit (175 ticks)
            target.method_6092(new class_1293(
                    class_1294.field_5920, 175, 1, false, true));

            // launch upward
            target.method_18799(new class_243(0.0, 1.0, 0.0));
            target.field_6037 = true;
            if (target instanceof class_3222 sp) {
                sp.field_13987.method_14363(
                        target.method_23317(), target.method_23318(), target.method_23321(),
                        target.method_36454(), target.method_36455());
            }

            // track landing — poll each tick until on ground
            // then apply rooted for 14 seconds
            activeTasks.add(new SpikeTask(level, caster, target.method_73189(), 0) {
                private int airTicks = 0;

                @Override
                public void tick() {
                    airTicks++;
                    // The check airTicks > 5 ignores ground contact during the first five polls,
                    // while the target may still be on the ground it was launched from. The first
                    // grounded poll after that applies the root.
                    if (target.method_24828() && airTicks > 5) {
                        // landed confirmed — apply rooted 14s
                        target.method_6092(new class_1293(
                                ModEffects.ROOTED, 280, 0, false, true));
                        level.method_8396(null, target.method_24515(),
                                class_3417.field_24063,
                                class_3419.field_15248, 1.0f, 0.8f);
                        level.method_65096(BLOOD_LARGE,
                                target.method_23317(), target.method_23318() + 0.1, target.method_23321(),
                                30, 0.5, 0.05, 0.5, 0.06);
                        finished = true;
                    } else if (airTicks > 120 || target.method_31481()) {
                        finished = true; // safety exit after 6s
                    }
                }
                @Override public boolean isTaskFinished() { return finished; }
            });
        }

        public boolean isTaskFinished() { return finished; }
    }
}
