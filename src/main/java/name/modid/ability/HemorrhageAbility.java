/*
 * Implements a cooldown-gated ability that launches a steering projectile from the caster and, on
 * impact, damages the struck entity and follows it with a timed particle curse. activate checks
 * and stamps the per-caster cooldown, then queues a ProjectileTask. serverTick must be called
 * every server tick: it advances all projectile tasks, then all curse tasks, and drops each task
 * once it reports finished. A projectile that hits creates a CurseTask, so the two static task
 * lists and the cooldown map are the only state the parts share; getCooldownRemaining reads the
 * same map that activate writes.
 */
package name.modid.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import name.modid.effect.ModEffects;
import name.modid.item.ModItems;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HemorrhageAbility {

    /**
     * Maps each caster UUID to the System.currentTimeMillis value of their last successful
     * activation; entries are overwritten and never removed here, so the map keeps one entry per
     * player who has ever cast.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    public  static final long COOLDOWN_MS = 60_000L;
    /**
     * Half-width of the cube searched around the projectile for non-player targets when no player
     * qualifies; 20 gives a 40-unit box.
     */
    private static final int SEEK_RANGE = 20;

    // ── Curse particle colors ────────────────────────────────────
    private static final class_2390 CURSE_BRIGHT  = new class_2390(0xFFCC00FF, 2.0F); // bright magenta core
    private static final class_2390 CURSE_MID     = new class_2390(0xFF8B008B, 1.4F); // deep magenta rings
    private static final class_2390 CURSE_DARK    = new class_2390(0xFF3B0050, 1.0F); // near-black rift
    private static final class_2390 BLOOD_RED     = new class_2390(0xFF990000, 1.2F);

    /**
     * Tasks live in these static lists between ticks; activate and onHit add to them, and
     * serverTick is the only place they are advanced and removed.
     */
    private static final List<ProjectileTask> activeTasks = new CopyOnWriteArrayList<>();
    private static final List<CurseTask> curseTasks = new CopyOnWriteArrayList<>();

    // ── Activate ──────────────────────────────────────────────
    public static void activate(class_3222 player) {
        UUID id = player.method_5667();
        long now = System.currentTimeMillis();
        // Blocks a re-cast while the stored time plus COOLDOWN_MS is still ahead of now: a cast at
        // 1000 ms blocks a call at 30000 (1000+60000-30000 = 31000 > 0) but allows one at 61000,
        // where the sum is exactly 0.
        if (cooldowns.containsKey(id) && cooldowns.get(id) + COOLDOWN_MS - now > 0L) return;

        // Stamping happens before the projectile exists, so a cast that misses still starts the
        // full cooldown.
        cooldowns.put(id, now);
        player.method_7357().method_62835(new class_1799(ModItems.CD_HEMORRHAGE), 1200);

        class_3218 level = player.method_51469();
        class_243 start = player.method_33571();
        // Normalised here and rescaled to SPEED in ProjectileTask, so only the look direction
        // matters, not its length.
        class_243 direction = player.method_5720().method_1029();

        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14588, class_3419.field_15248, 0.6f, 0.4f);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15210, class_3419.field_15248, 0.4f, 0.6f);

        activeTasks.add(new ProjectileTask(level, player, start, direction));
    }

    // ── Server tick ───────────────────────────────────────────
    public static void serverTick() {
        // Projectiles are ticked before curses, so a CurseTask added by a hit in this loop is
        // included in the second loop's snapshot and gets its first tick in the same call.
        for (ProjectileTask task : new ArrayList<>(activeTasks)) {
            task.tick();
            if (task.isFinished()) activeTasks.remove(task);
        }
        for (CurseTask task : new ArrayList<>(curseTasks)) {
            task.tick();
            if (task.isFinished()) curseTasks.remove(task);
        }
    }

    // ── Homing projectile ─────────────────────────────────────
    private static class ProjectileTask {
        /**
         * ProjectileTask keeps the projectile's own position and velocity; entities are only
         * queried, never moved, and the isFinished flag is the only signal back to serverTick.
         */
        private final class_3218 level;
        private final class_3222 caster;
        private class_243 pos;
        private class_243 velocity;
        private int tick = 0;
        private boolean finished = false;
        private static final int MAX_TICKS = 100;
        private static final double SPEED = 0.6;
        private static final double HIT_RADIUS = 0.8;

        public ProjectileTask(class_3218 level, class_3222 caster, class_243 start, class_243 direction) {
            this.level = level;
            this.caster = caster;
            this.pos = start;
            this.velocity = direction.method_1021(SPEED);
        }

        @SuppressWarnings("deprecation")
        public void tick() {
            // A movement step runs for each tick value from 0 to 100; the call that sees 101 only
            // marks the task finished, so a miss flies at most 101 steps, about 60.6 units at
            // SPEED 0.6.
            if (tick > MAX_TICKS) { finished = true; return; }

            // The target is re-chosen every tick, so steering can switch to whichever candidate is
            // nearest the projectile's current position.
            class_1309 target = findTarget();
            if (target != null) {
                class_243 toTarget = target.method_33571().method_1020(pos).method_1029();
                double turnSpeed = 0.18;
                // Adds 0.18 of the unit vector toward the target to the current velocity, then
                // renormalises and rescales, so the path bends gradually while the step length
                // stays exactly SPEED; flying (0.6,0,0) at a target straight above gives
                // (0.6,0.18,0) before rescaling to length 0.6.
                velocity = new class_243(
                        velocity.field_1352 + toTarget.field_1352 * turnSpeed,
                        velocity.field_1351 + toTarget.field_1351 * turnSpeed,
                        velocity.field_1350 + toTarget.field_1350 * turnSpeed
                ).method_1029().method_1021(SPEED);
            }

            pos = pos.method_1019(velocity);
            spawnTrail();

            // Two hit tests follow: first the chosen target, measured to the same point the
            // steering aims at; then a cube of half-width 0.8 that accepts any entity except the
            // caster and takes the first one the query returns, which need not be the chosen
            // target.
            if (target != null && pos.method_1022(target.method_33571()) < HIT_RADIUS) {
                onHit(target); return;
            }

            class_238 hitBox = new class_238(
                    pos.field_1352 - HIT_RADIUS, pos.field_1351 - HIT_RADIUS, pos.field_1350 - HIT_RADIUS,
                    pos.field_1352 + HIT_RADIUS, pos.field_1351 + HIT_RADIUS, pos.field_1350 + HIT_RADIUS);

            List<class_1309> nearby = level.method_8390(class_1309.class, hitBox,
                    e -> !e.method_5667().equals(caster.method_5667()));
            if (!nearby.isEmpty()) { onHit(nearby.get(0)); return; }
            // Only reached on a miss, so the counter counts flight steps.
            tick++;
        }

        /**
         * Players always take precedence: every other server player passing the checks is compared
         * first, and the box search over other entities runs only when none qualified.
         */
        private class_1309 findTarget() {
            // When this check on the caster is true, no target is returned and the projectile
            // keeps flying straight.
            if (caster.method_31481()) return null;
            class_1309 closest = null;
            // Starting bound for the method_1025 comparison; a candidate replaces the current
            // choice only with a strictly smaller value, so on ties the earlier one in iteration
            // order wins.
            double closestDist = 400.0;
            for (class_3222 p : level.method_8503().method_3760().method_14571()) {
                if (p.method_5667().equals(caster.method_5667())) continue;
                if (!p.method_5805() || p.method_31481()) continue;
                if (!p.method_51469().method_27983().equals(level.method_27983())) continue;
                double dist = pos.method_1025(p.method_73189());
                if (dist < closestDist) { closestDist = dist; closest = p; }
            }
            if (closest == null) {
                class_238 searchBox = new class_238(
                        pos.field_1352 - SEEK_RANGE, pos.field_1351 - SEEK_RANGE, pos.field_1350 - SEEK_RANGE,
                        pos.field_1352 + SEEK_RANGE, pos.field_1351 + SEEK_RANGE, pos.field_1350 + SEEK_RANGE);
                for (class_1309 e : level.method_8390(class_1309.class, searchBox,
                        e -> e.method_5805() && !e.method_31481() && !(e instanceof class_1657))) {
                    double dist = pos.method_1025(e.method_73189());
                    if (dist < closestDist) { closestDist = dist; closest = e; }
                }
            }
            return closest;
        }

        /**
         * Drawn once per flight step: a bright and a mid core, five dark points circling at radius
         * 0.2 whose phase advances by tick*0.5 so the ring spins, and one dark point two velocity
         * steps (1.2 units) behind.
         */
        private void spawnTrail() {
            // core
            level.method_65096(CURSE_BRIGHT, pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.05, 0.05, 0.05, 0);
            level.method_65096(CURSE_MID,    pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.08, 0.08, 0.08, 0);
            // orbit ring
            for (int i = 0; i < 5; i++) {
                double angle = 2 * Math.PI * i / 5 + tick * 0.5;
                double r = 0.2;
                class_243 ring = pos.method_1031(Math.cos(angle) * r, 0, Math.sin(angle) * r);
                level.method_65096(CURSE_DARK, ring.field_1352, ring.field_1351, ring.field_1350, 1, 0.01, 0.01, 0.01, 0);
            }
            // trailing dark wake
            level.method_65096(CURSE_DARK,
                    pos.field_1352 - velocity.field_1352 * 2,
                    pos.field_1351 - velocity.field_1351 * 2,
                    pos.field_1350 - velocity.field_1350 * 2,
                    1, 0.05, 0.05, 0.05, 0);
        }

        private void onHit(class_1309 target) {
            // Applies 6.0 damage from the level's damage source, bursts 65 particles and plays two
            // sounds at the impact point, then adds two effects lasting 200 at amplifier 0 and
            // hands the target to a new CurseTask.
            target.method_64419(level.method_48963().method_48829(), 6.0f);

            level.method_65096(CURSE_BRIGHT, pos.field_1352, pos.field_1351, pos.field_1350, 30, 0.3, 0.3, 0.3, 0.08);
            level.method_65096(CURSE_MID,    pos.field_1352, pos.field_1351, pos.field_1350, 20, 0.4, 0.4, 0.4, 0.05);
            level.method_65096(BLOOD_RED,    pos.field_1352, pos.field_1351, pos.field_1350, 15, 0.2, 0.2, 0.2, 0.1);

            level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                    class_3417.field_15163, class_3419.field_15248, 1.0f, 0.3f);
            level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                    class_3417.field_15024, class_3419.field_15248, 0.4f, 1.2f);

            target.method_6092(new class_1293(ModEffects.HEMORRHAGE, 200, 0, false, true));
            target.method_6092(new class_1293(class_1294.field_5919, 200, 0, false, true));

            curseTasks.add(new CurseTask(level, target));
            // Setting finished here makes serverTick drop this projectile on the same call that
            // hit.
            finished = true;
        }

        public boolean isFinished() { return finished; }
    }

    // ── Curse self-effect ─────────────────────────────────────
    //
    //  Phase 0  (tick  0 – 15):  dark tendrils rise from the ground at feet level,
    //                             spiralling upward like smoke summoned from below
    //  Phase 1  (tick 16 – 25):  a "gate" ring opens around the head — a glowing
    //                             bright magenta halo that snaps open
    //  Phase 2  (tick 26 – 200): full cursed state — pulsing rings orbiting
    //                             above the head with occasional blood drips
    //
    private static class CurseTask {
        /**
         * Follows one hit entity for up to DURATION ticks; the phase is chosen purely from tick,
         * so nothing carries between calls except the counter.
         */
        private final class_3218 level;
        private final class_1309 target;
        private int tick = 0;
        private boolean finished = false;
        private static final int DURATION = 200;

        public CurseTask(class_3218 level, class_1309 target) {
            this.level = level;
            this.target = target;
        }

        public void tick() {
            // Ends early once method_31481 reports true for the target; the position is re-read
            // every tick after this, so the effect follows the target as it moves.
            if (target.method_31481()) { finished = true; return; }

            class_243 pos = target.method_73189();
            double cx = pos.field_1352;
            double cy = pos.field_1351;
            double cz = pos.field_1350;
            // Ring height: the base y plus method_17682() plus 0.3.
            double headY = cy + target.method_17682() + 0.3;

            // ── Phase 0: rising tendrils from feet ───────────────
            if (tick < 16) {
                float p = tick / 15.0f; // 0→1 over 15 ticks

                // 6 tendrils, each offset in angle, spiralling upward
                for (int t = 0; t < 6; t++) {
                    double baseAngle = (2 * Math.PI * t / 6.0);
                    // r wobbles between 0.55 and 0.85; adding t to the phase keeps the six
                    // tendrils out of step.
                    double r = 0.7 + Math.sin(tick * 0.4 + t) * 0.15;
                    double tendrilHeight = p * (target.method_17682() * 0.8);

                    // spiral up the tendril
                    int segments = 5 + tick; // grows as tendril rises
                    // At tick 0 each tendril draws 5 points (30 in all); at tick 15 it draws 20
                    // (120 in all).
                    for (int s = 0; s < segments; s++) {
                        double sh = (double) s / segments * tendrilHeight;
                        double angle = baseAngle + s * 0.15 + tick * 0.08;
                        // The radius shrinks linearly from r at the base toward half of r at the
                        // top.
                        double sr = r * (1.0 - (double) s / segments * 0.5); // taper upward
                        double px = cx + Math.cos(angle) * sr;
                        double py = cy + sh;
                        double pz = cz + Math.sin(angle) * sr;
                        level.method_65096(CURSE_DARK, px, py, pz, 1, 0.02, 0.02, 0.02, 0);
                    }
                }

                // Slowly rotating ring at the feet
                for (int i = 0; i < 14; i++) {
                    double angle = 2 * Math.PI * i / 14.0 + tick * 0.05;
                    level.method_65096(CURSE_MID, cx + Math.cos(angle) * 0.8, cy + 0.05, cz + Math.sin(angle) * 0.8,
                            1, 0.02, 0.0, 0.02, 0);
                }
            }

            // ── Phase 1: gate opens around head ─────────────────
            if (tick >= 16 && tick < 26) {
                // p runs from 0 at tick 16 to 1 at tick 25, so on the first gate tick the halo and
                // inner ring collapse to the centre point, and on the last they reach radii 0.5
                // and 0.25.
                float p = (tick - 16) / 9.0f;

                // Explosive ring at head on first gate tick
                if (tick == 16) {
                    level.method_43128(null, cx, headY, cz,
                            class_3417.field_14588, class_3419.field_15248, 1.0f, 0.2f);
                    // Burst ring
                    for (int i = 0; i < 20; i++) {
                        double angle = 2 * Math.PI * i / 20.0;
                        level.method_65096(CURSE_BRIGHT,
                                cx + Math.cos(angle) * 0.6, headY, cz + Math.sin(angle) * 0.6,
                                1, 0.02, 0.05, 0.02, 0);
                    }
                    level.method_65096(CURSE_BRIGHT, cx, headY, cz, 15, 0.1, 0.1, 0.1, 0.05);
                }

                // Halo ring expands outward
                for (int i = 0; i < 12; i++) {
                    double angle = 2 * Math.PI * i / 12.0 + tick * 0.3;
                    double r = 0.5 * p; // expands from 0 to 0.5
                    level.method_65096(CURSE_BRIGHT,
                            cx + Math.cos(angle) * r, headY, cz + Math.sin(angle) * r,
                            1, 0.01, 0.02, 0.01, 0);
                }

                // Counter-rotating blood-red inner ring
                for (int i = 0; i < 6; i++) {
                    // Subtracting tick makes this ring turn opposite to the halo, and faster, at
                    // 0.5 per tick.
                    double angle = 2 * Math.PI * i / 6.0 - tick * 0.5;
                    double r = 0.25 * p;
                    level.method_65096(BLOOD_RED,
                            cx + Math.cos(angle) * r, headY, cz + Math.sin(angle) * r,
                            1, 0.01, 0.02, 0.01, 0);
                }
            }

            // ── Phase 2: sustained curse effect above head ───────
            if (tick >= 26) {
                // The radius oscillates between 0.37 and 0.53.
                double pulse = 0.45 + Math.sin(tick * 0.4) * 0.08;

                // Wide rotating ring with a pulsing radius
                for (int i = 0; i < 10; i++) {
                    double angle = 2 * Math.PI * i / 10.0 + tick * 0.08;
                    level.method_65096(CURSE_MID,
                            cx + Math.cos(angle) * pulse, headY, cz + Math.sin(angle) * pulse,
                            1, 0.01, 0.02, 0.01, 0);
                }

                // Tight inner ring of blood-red particles
                for (int i = 0; i < 4; i++) {
                    // PI*i/2 spaces the four points a quarter turn apart.
                    double angle = Math.PI * i / 2.0 + tick * 0.05;
                    level.method_65096(BLOOD_RED,
                            cx + Math.cos(angle) * 0.15, headY, cz + Math.sin(angle) * 0.15,
                            1, 0.01, 0.02, 0.01, 0);
                }

                // Blood drip every 4 ticks
                if (tick % 4 == 0) {
                    // The first match is tick 28, because 26 and 27 are not multiples of 4.
                    level.method_65096(BLOOD_RED, cx, headY, cz, 3, 0.1, 0.05, 0.1, 0.02);
                }
            }

            tick++;
            // tick is incremented before the check, so the last value processed is 199 and the
            // task reports finished on that same call.
            if (tick >= DURATION) finished = true;
        }

        public boolean isFinished() { return finished; }
    }

    private static class_243 findPerpendicular(class_243 dir) {
        class_243 arbitrary = Math.abs(dir.field_1352) < 0.9
                ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        return dir.method_1036(arbitrary).method_1029();
    }

    @SuppressWarnings("unused")
    private static boolean isOnLine(class_243 start, class_243 direction, class_1309 entity) {
        class_243 center = entity.method_73189().method_1031(0, entity.method_17682() / 2, 0);
        class_243 toEntity = center.method_1020(start);
        double dot = toEntity.method_1026(direction);
        if (dot < 0 || dot > 20) return false;
        class_243 closest = start.method_1019(direction.method_1021(dot));
        return closest.method_1022(center) < 1.5;
    }

    public static long getCooldownRemaining(UUID id) {
        if (!cooldowns.containsKey(id)) return 0;
        // Returns milliseconds left, clamped at 0 (0 also for a caster never seen); a cast at 1000
        // queried at 31000 gives 30000.
        return Math.max(0, cooldowns.get(id) + COOLDOWN_MS - System.currentTimeMillis());
    }
}
