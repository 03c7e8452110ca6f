/*
 * Implements a cooldown-gated area ability: on activation, every other player in a box around the
 * caster has hotbar slots 0–8 and slot 40 shuffled, and their selected slot is then held at what
 * it was at activation. activate stamps the cooldown, discards any running task of the same caster
 * and creates a LockdownTask, whose constructor picks and scrambles targets at once. serverTick
 * must then be called every tick to draw the ring and enforce the slot lock until the task
 * finishes. Targets are fixed at creation, so players who enter the area later are unaffected.
 */
package name.modid.ability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import name.modid.item.ModItems;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class LockdownAbility {

    /**
     * Last activation time per caster in milliseconds, checked against COOLDOWN_MS the same way in
     * activate and getCooldownRemaining.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    public  static final long COOLDOWN_MS = 60_000L;

    private static final class_2390 LOCK_BRIGHT = new class_2390(0xFF00FFFF, 1.8f); // electric cyan
    private static final class_2390 LOCK_DARK   = new class_2390(0xFF005577, 1.2f); // deep teal

    private static final int RADIUS = 8;
    private static final int DURATION_TICKS = 20;

    private static final List<LockdownTask> activeLockdowns = new CopyOnWriteArrayList<>();

    public static void activate(class_3222 player) {
        UUID id = player.method_5667();
        long now = System.currentTimeMillis();
        if (cooldowns.containsKey(id) && cooldowns.get(id) + COOLDOWN_MS - now > 0L) return;

        // Removing the caster's earlier task before adding the new one keeps at most one lockdown
        // per caster UUID in the list.
        activeLockdowns.removeIf(l -> l.casterUUID.equals(id));

        cooldowns.put(id, now);
        player.method_7357().method_62835(new class_1799(ModItems.CD_LOCKDOWN), 1200);

        class_3218 level = player.method_51469();
        class_243 center = player.method_73189();
        activeLockdowns.add(new LockdownTask(level, player, center));
    }

    public static void serverTick() {
        // Ticks a snapshot and removes each task on the call that sets finished.
        for (LockdownTask task : new ArrayList<>(activeLockdowns)) {
            task.tick();
            if (task.isFinished()) activeLockdowns.remove(task);
        }
    }

    public static long getCooldownRemaining(UUID id) {
        if (!cooldowns.containsKey(id)) return 0;
        return Math.max(0, cooldowns.get(id) + COOLDOWN_MS - System.currentTimeMillis());
    }

    private static class LockdownTask {
        private final class_3218 level;
        private final class_3222 caster;
        final UUID casterUUID;
        private final class_243 center;
        private int tick = 0;
        private boolean finished = false;

        /**
         * affectedPlayers and lockedSlots are filled together in findAndScrambleTargets, so every
         * affected player has a recorded slot.
         */
        private final List<class_3222> affectedPlayers = new ArrayList<>();
        private final Map<UUID, Integer> lockedSlots = new HashMap<>();

        public LockdownTask(class_3218 level, class_3222 caster, class_243 center) {
            this.level  = level;
            this.caster = caster;
            this.casterUUID = caster.method_5667();
            this.center = center;

            level.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                    class_3417.field_14703, class_3419.field_15248, 1.0f, 1.5f);

            // Targets are chosen and scrambled at construction, before the first tick runs.
            findAndScrambleTargets();
        }

        private void findAndScrambleTargets() {
            // The box spans 16 units on both horizontal axes but only 8 vertically (±4) around the
            // activation point.
            class_238 searchBox = new class_238(
                    center.field_1352 - RADIUS, center.field_1351 - 4, center.field_1350 - RADIUS,
                    center.field_1352 + RADIUS, center.field_1351 + 4, center.field_1350 + RADIUS
            );

            // Excludes the caster by UUID and any player for whom method_68878 is true.
            List<class_3222> targets = level.method_8390(class_3222.class, searchBox,
                    p -> !p.method_5667().equals(casterUUID) && !p.method_68878());

            for (class_3222 target : targets) {
                affectedPlayers.add(target);
                // Records the selected slot before scrambling; tick later compares against this
                // value.
                lockedSlots.put(target.method_5667(), target.method_31548().method_67532());
                scrambleHotbar(target);

                level.method_60511(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_15075, class_3419.field_15248, 0.8f, 0.5f);
                level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14833, class_3419.field_15248, 0.3f, 1.8f);
            }
        }

        private void scrambleHotbar(class_3222 player) {
            class_1661 inv = player.method_31548();
            List<class_1799> itemsToShuffle = new ArrayList<>();

            for (int i = 0; i < 9; i++) {
                // Copies of slots 0–8 plus slot 40 make ten entries; the shuffle can move any of
                // them into any of those ten slots, including back into its own.
                itemsToShuffle.add(inv.method_5438(i).method_7972());
            }

            int offhandSlot = 40;
            itemsToShuffle.add(inv.method_5438(offhandSlot).method_7972());
            Collections.shuffle(itemsToShuffle);

            for (int i = 0; i < 9; i++) {
                // Writes the copies back; the scrambled layout is not reverted anywhere here when
                // the lockdown ends.
                inv.method_5447(i, itemsToShuffle.get(i));
            }
            inv.method_5447(offhandSlot, itemsToShuffle.get(9));
            // Called once, after all ten writes.
            player.field_7512.method_7623();
        }

        public void tick() {
            // ── Expanding Electric Field ─────────────────────────
            int loopDuration = 30;
            // progress resets every 30 ticks, but with DURATION_TICKS at 20 the tick only reaches
            // 20, so the bright ring grows to 8*20/30 ≈ 5.33 rather than the full RADIUS.
            float progress = (float)(tick % loopDuration) / loopDuration;
            double smoothRadius = RADIUS * progress;

            spawnRingParticles(smoothRadius, center.field_1351 + 0.1, 28, LOCK_BRIGHT);

            // The dark ring starts at tick 7 (progress 0.233), 1.5 inside the bright one: radius
            // 1.87-1.5 ≈ 0.37 at that tick.
            if (progress > 0.2f) {
                spawnRingParticles(smoothRadius - 1.5, center.field_1351 + 0.1, 16, LOCK_DARK);
            }

            // ── Lockdown & Maintenance Logic ──────────────────────
            for (class_3222 target : affectedPlayers) {
                // Players failing method_5805, or with method_31481 true, are skipped this tick
                // but stay in the list.
                if (!target.method_5805() || target.method_31481()) continue;

                UUID uuid = target.method_5667();
                if (lockedSlots.containsKey(uuid)) {
                    int originalSlot = lockedSlots.get(uuid);

                    // THE LOCK: If they try to scroll, force them back and play a "nope" sound
                    if (target.method_31548().method_67532() != originalSlot) {
                        target.method_31548().method_61496(originalSlot);
                        level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                                class_3417.field_15015.comp_349(), class_3419.field_15248, 0.2f, 1.5f);
                    }

                    // Sparks on their player model so they know they are trapped
                    if (tick % 4 == 0) {
                        level.method_65096(LOCK_DARK,
                                target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                                3, 0.3, 0.5, 0.3, 0.0);
                    }
                }
            }

            // Runs on the call where tick is 20, the 21st call, and plays the closing sound for
            // every affected player without the liveness filter used above.
            if (tick >= DURATION_TICKS) {
                for (class_3222 target : affectedPlayers) {
                    level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                            class_3417.field_19344, class_3419.field_15248, 0.6f, 1.2f);
                }
                finished = true;
            }
            tick++;
        }

        /**
         * Places count evenly spaced particles on a horizontal circle around center at height y,
         * with zero spread and speed.
         */
        private void spawnRingParticles(double radius, double y, int count, class_2390 particle) {
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                double px = center.field_1352 + Math.cos(angle) * radius;
                double pz = center.field_1350 + Math.sin(angle) * radius;
                level.method_65096(particle, px, y, pz, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        public boolean isFinished() { return finished; }
    }
}
