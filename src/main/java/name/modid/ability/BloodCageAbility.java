/*
 * Casts a 30-second circular cage of particles, fixed where the caster stood, with a 90-second
 * per-player cooldown. activate() checks the cooldown, drops any cage the same caster already has,
 * and queues a CageTask. serverTick() advances every queued task by one tick and removes finished
 * ones. Each task runs an expand, a hold and a close phase that draw rings and walls and push
 * nearby entities inward while refreshing an effect on them. It ends with a burst that deals 11
 * damage to each living entity in the cage except the caster.
 */
package name.modid.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import name.modid.item.ModItems;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BloodCageAbility {

    /**
     * Maps each caster's UUID to the wall-clock time in ms of their last accepted cast. Entries
     * are only added or overwritten here.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    public static final long COOLDOWN_MS = 90_000;

    // ── colours ───────────────────────────────────────────────────────────────
    private static final class_2390 CAGE_BRIGHT =
            new class_2390(0xFFFF0000, 2.0f);
    private static final class_2390 CAGE_MID =
            new class_2390(0xFFAA0000, 1.4f);
    private static final class_2390 CAGE_DARK =
            new class_2390(0xFF440000, 1.0f);

    /**
     * Both values are in blocks and shape the drawn wall, the push zone and the final damage box.
     */
    private static final int   RADIUS          = 5;
    private static final int   WALL_HEIGHT      = 6;
    private static final int   DURATION_TICKS   = 600; // 30s
    /**
     * A task stays here from activation until its expire tick. serverTick walks a snapshot, so
     * removing a task inside the loop does not disturb the iteration.
     */
    private static final List<CageTask> activeCages = new CopyOnWriteArrayList<>();

    public static void activate(class_3222 player) {
        UUID id = player.method_5667();
        long now = System.currentTimeMillis();
        // Refuses the cast while less than COOLDOWN_MS has passed. For example, a cast at t=0 and
        // a retry at t=60000 give 0+90000-60000 = 30000 > 0, so the method returns and nothing
        // changes.
        if (cooldowns.containsKey(id) &&
                cooldowns.get(id) + COOLDOWN_MS - now > 0) return;

        // A caster has at most one cage. A recast drops the old task at once, so that task never
        // reaches its damaging expiry burst.
        activeCages.removeIf(c -> c.casterUUID.equals(id));

        cooldowns.put(id, now);
        // 1800 ticks at 20 per second is 90 s, so the cooldown on the CD_BLOOD_CAGE item lasts as
        // long as the millisecond check above.
        player.method_7357()
                .method_62835(new class_1799(ModItems.CD_BLOOD_CAGE), 1800);

        class_3218 level = player.method_51469();
        // The centre is taken once at cast time, so the cage stays put when the caster moves.
        class_243 center = player.method_73189();
        activeCages.add(new CageTask(level, player, center));
    }

    public static void serverTick() {
        for (CageTask cage : new ArrayList<>(activeCages)) {
            cage.tick();
            if (cage.isFinished()) activeCages.remove(cage);
        }
    }

    /**
     * Returns 0 for a player who never cast. Otherwise the result is clamped so it never goes
     * negative after the cooldown ends.
     */
    public static long getCooldownRemaining(UUID id) {
        if (!cooldowns.containsKey(id)) return 0;
        return Math.max(0, cooldowns.get(id) + COOLDOWN_MS - System.currentTimeMillis());
    }

    /**
     * One cage, advanced once per server tick. The tick counter selects the phase: ticks 0-19
     * expand, 20-579 hold, 580-599 close, and tick 600 runs the expiry burst, so a cage lives for
     * 601 calls.
     */
    private static class CageTask {

        private final class_3218 level;
        private final class_3222 caster;
        /**
         * Package-visible so activate() can find this caster's cage. It also keeps the caster out
         * of both the push and the damage.
         */
        final UUID casterUUID;
        private final class_243 center;
        private int tick = 0;
        private boolean finished = false;

        // phase boundaries
        private static final int EXPAND_TICKS = 20; // 1s expand
        private static final int CLOSE_TICKS  = 20; // 1s close
        // hold = remaining time

        public CageTask(class_3218 level, class_3222 caster, class_243 center) {
            this.level  = level;
            this.caster = caster;
            this.casterUUID = caster.method_5667();
            this.center = center;

            level.method_43128(null,
                    center.field_1352, center.field_1351, center.field_1350,
                    class_3417.field_14792,
                    class_3419.field_15248, 0.7f, 0.5f);
        }

        public void tick() {
            // ── phase 1: expand ring from centre ─────────────────────────────
            if (tick < EXPAND_TICKS) {
                // Because progress is (tick+1)/20, the first expand tick draws the ring at 0.25
                // blocks and tick 19 at the full 5. The ground fill grows from (int)(0.05*20) = 1
                // to 20 particles.
                float progress = (float)(tick + 1) / EXPAND_TICKS;
                double currentRadius = RADIUS * progress;

                // ring at ground level expanding outward
                spawnRingParticles(currentRadius, center.field_1351 + 0.1, 24, CAGE_BRIGHT);
                spawnRingParticles(currentRadius * 0.85, center.field_1351 + 0.1, 16, CAGE_MID);

                // growing ground fill
                level.method_65096(CAGE_DARK,
                        center.field_1352, center.field_1351 + 0.05, center.field_1350,
                        (int)(progress * 20), currentRadius * 0.5, 0.05, currentRadius * 0.5, 0.02);

                // Sounds play on the last expand tick, just before the walls appear.
                if (tick == EXPAND_TICKS - 1) {
                    level.method_43128(null,
                            center.field_1352, center.field_1351, center.field_1350,
                            class_3417.field_14819,
                            class_3419.field_15248, 1.0f, 0.3f);
                    level.method_43128(null,
                            center.field_1352, center.field_1351, center.field_1350,
                            class_3417.field_15163,
                            class_3419.field_15248, 0.5f, 0.4f);
                }
            }

            // ── phase 2: walls materialise, hold ─────────────────────────────
            int holdEnd = DURATION_TICKS - CLOSE_TICKS; // 580 ticks
            // Nothing is pushed or given the effect during expansion. Constraint starts here, at
            // tick 20.
            if (tick >= EXPAND_TICKS && tick < holdEnd) {

                // rotating wall particles each tick
                double wallSpin = tick * 0.04;
                for (int i = 0; i < 32; i++) {
                    double angle = (2 * Math.PI * i / 32) + wallSpin;
                    double px = center.field_1352 + Math.cos(angle) * RADIUS;
                    double pz = center.field_1350 + Math.sin(angle) * RADIUS;
                    double py = center.field_1351 + new Random().nextDouble() * WALL_HEIGHT;
                    level.method_65096(CAGE_MID, px, py, pz, 1, 0.05, 0.05, 0.05, 0.0);
                }

                // horizontal rings at top and bottom every 3 ticks
                if (tick % 3 == 0) {
                    spawnRingParticles(RADIUS, center.field_1351 + WALL_HEIGHT, 20, CAGE_DARK);
                    spawnRingParticles(RADIUS, center.field_1351 + 0.1, 20, CAGE_DARK);
                }

                // mid-height ring pulse every 20 ticks
                if (tick % 20 == 0) {
                    spawnRingParticles(RADIUS, center.field_1351 + WALL_HEIGHT / 2.0, 28, CAGE_BRIGHT);
                    level.method_43128(null,
                            center.field_1352, center.field_1351, center.field_1350,
                            class_3417.field_15163,
                            class_3419.field_15248, 0.3f, 0.6f);
                }

                // constraint force on entities inside
                constrainEntities();
            }

            // ── phase 3: close (ring contracts to centre) ─────────────────────
            if (tick >= holdEnd && tick < DURATION_TICKS) {
                // Progress runs from 0 at tick 580 to 19/20 at tick 599, so the drawn radius
                // shrinks from 5 to 0.25 blocks. Each whole block of wall height gets a ring, six
                // in all.
                float progress = (float)(tick - holdEnd) / (DURATION_TICKS - holdEnd);
                double currentRadius = RADIUS * (1.0 - progress);

                spawnRingParticles(currentRadius, center.field_1351 + 0.1, 24, CAGE_BRIGHT);
                for (int h = 0; h < WALL_HEIGHT; h++) {
                    spawnRingParticles(currentRadius, center.field_1351 + h, 16, CAGE_MID);
                }

                if (tick == holdEnd) {
                    level.method_43128(null,
                            center.field_1352, center.field_1351, center.field_1350,
                            class_3417.field_15136,
                            class_3419.field_15248, 0.8f, 0.5f);
                }

                // While the drawn ring shrinks, entities are still held against the full 5-block
                // wall, because constrainEntities uses RADIUS.
                constrainEntities();
            }

            // ── expire ────────────────────────────────────────────────────────
            if (tick >= DURATION_TICKS) {
                // final burst damages everything inside
                class_238 cageBox = new class_238(
                        center.field_1352 - RADIUS, center.field_1351, center.field_1350 - RADIUS,
                        center.field_1352 + RADIUS, center.field_1351 + WALL_HEIGHT, center.field_1350 + RADIUS);
                // The damage box is a square: x and z within 5 of the centre and y up to 6 above
                // it. Corners up to about 7.07 blocks out are therefore included. Each living
                // entity in the box except the caster takes 11 damage once.
                for (class_1309 entity : level.method_8390(class_1309.class, cageBox,
                        e -> !e.method_5667().equals(casterUUID))) {
                    entity.method_64419(level.method_48963().method_48829(), 11.0f);
                }

                spawnRingParticles(0.5, center.field_1351 + 1.0, 20, CAGE_BRIGHT);
                level.method_65096(CAGE_BRIGHT,
                        center.field_1352, center.field_1351 + 1.0, center.field_1350,
                        40, 1.0, 1.0, 1.0, 0.15);

                level.method_60511(null,
                        center.field_1352, center.field_1351, center.field_1350,
                        class_3417.field_15152,
                        class_3419.field_15248, 1.0f, 0.4f);

                // Setting finished lets serverTick remove the task after this call. tick is
                // incremented once more but never read again.
                finished = true;
            }

            tick++;
        }

        // ── constrain entities: knockback + hard push if through wall ─────────
        private void constrainEntities() {
            // The box reaches 2 blocks past the wall horizontally and 1 block above and below it,
            // so entities just outside the cage are also caught and pulled in.
            class_238 cageBox = new class_238(
                    center.field_1352 - RADIUS - 2, center.field_1351 - 1, center.field_1350 - RADIUS - 2,
                    center.field_1352 + RADIUS + 2, center.field_1351 + WALL_HEIGHT + 1, center.field_1350 + RADIUS + 2);

            for (class_1309 entity : level.method_8390(class_1309.class, cageBox,
                    e -> !e.method_5667().equals(casterUUID))) {

                // status effect reapplied every tick
                entity.method_6092(new class_1293(
                        class_1294.field_5919, 40, 0, false, false));

                class_243 ePos = entity.method_73189();
                double dx = ePos.field_1352 - center.field_1352;
                double dz = ePos.field_1350 - center.field_1350;
                double dist = Math.sqrt(dx * dx + dz * dz);

                // apply inward knockback once near the wall
                if (dist > RADIUS - 0.5) {
                    double nx = dx / Math.max(dist, 0.01);
                    double nz = dz / Math.max(dist, 0.01);
                    double pushStrength = 0.6 + (dist - (RADIUS - 0.5)) * 1.2;

                    entity.method_18800(
                            -nx * pushStrength,
                            entity.method_18798().field_1351,
                            -nz * pushStrength);
                    entity.field_6037 = true;

                    // hard teleport back inside if they've somehow fully cleared the wall
                    if (dist > RADIUS) {
                        double safeX = center.field_1352 + nx * (RADIUS - 1.0);
                        double safeZ = center.field_1350 + nz * (RADIUS - 1.0);
                        if (entity instanceof class_3222 sp) {
                            sp.field_13987.method_14363(
                                    safeX, ePos.field_1351, safeZ,
                                    sp.method_36454(), sp.method_36455());
                        } else {
                            entity.method_5859(safeX, ePos.field_1351, safeZ);
                        }
                    }
                }

                // overhead ceiling clamp
                if (ePos.field_1351 > center.field_1351 + WALL_HEIGHT - 1) {
                    entity.method_18800(entity.method_18798().field_1352, -0.5, entity.method_18798().field_1350);
                    entity.field_6037 = true;
                }
            }
        }

        /**
         * Places count particles at even angles on a circle around the centre. For example, a
         * count of 24 puts them 15 degrees apart.
         */
        private void spawnRingParticles(double radius, double y, int count, class_2390 particle) {
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                double px = center.field_1352 + Math.cos(angle) * radius;
                double pz = center.field_1350 + Math.sin(angle) * radius;
                level.method_65096(particle, px, y, pz, 1, 0.02, 0.05, 0.02, 0.0);
            }
        }

        public boolean isFinished() { return finished; }
    }
}
