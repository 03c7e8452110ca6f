/*
 * Fires an instant piercing beam for a player, limited by a per-player cooldown. activate checks
 * and stamps the cooldown, builds a right-angled frame around the look direction, draws muzzle,
 * beam and ring particles, then gathers every entity of the queried type near the 30-block line.
 * For each one it deals damage, heals the shooter and applies two effects. The static cooldowns
 * map is the only shared state, read by both activate and getCooldownRemaining, so both agree on
 * the same stamp. findPerpendicular supplies the frame that places every particle ring across the
 * beam, and isOnLine decides which entities count as hit.
 */
package name.modid.ability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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

/**
 * Кровавая ветвь пистолета:
 * Пуля пробивает всех на пути (до 30 блоков), наносит 10 урона,
 * добивает если HP ≤ 20%, лечит стрелка на 30% от нанесённого урона,
 * накладывает два эффекта (5 сек и 6.25 сек).
 *
 * Визуал: красный лазер в виде тонкой прямой линии
 * плюс множественные вспышки частиц вдоль линии.
 */
public class BloodlineAbility {

    /**
     * Time of each player's last successful activation in epoch milliseconds, keyed by UUID. An
     * entry is written only when activate actually fires, so blocked attempts do not extend the
     * wait.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * 120000 ms is two minutes, and the item cooldown of 2400 ticks set in activate matches it at
     * 20 ticks per second.
     */
    public  static final long COOLDOWN_MS = 120000L;

    /**
     * Beam length in blocks, used for the drawn line, the end point, the search box and the
     * projection limit in isOnLine.
     */
    private static final int   RANGE            = 30;
    private static final float DAMAGE           = 10f;
    /**
     * Fraction of max health at or below which the hit kills outright; with 20 max HP, a target at
     * 4 HP or less qualifies.
     */
    private static final float INSTAKILL_THRESHOLD = 0.20f;

    // Разные оттенки красного для "лазера"
    private static final class_2390 BLOOD_CORE  =
            new class_2390(-56832, 2.5f); // 0xFFFF2200 ярко-красный центр
    private static final class_2390 BLOOD_MID   =
            new class_2390(-3407872, 1.8f); // 0xFFCC0000 средний красный
    private static final class_2390 BLOOD_OUTER =
            new class_2390(-10092544, 1.2f); // 0xFF660000 тёмно-красный
    private static final class_2390 BLOOD_DARK  =
            new class_2390(-13434880, 0.9f); // 0xFF330000 тёмно-вишнёвый

    // ── Активация ─────────────────────────────────────────────────────────────

    public static void activate(class_3222 player) {
        UUID id  = player.method_5667();
        long now = System.currentTimeMillis();

        // Passes when no stamp exists or when the stamp plus COOLDOWN_MS is at or before now. For
        // example, stamped at T, a call at T+60000 leaves 60000 > 0 and returns with no effect.
        if (cooldowns.containsKey(id) &&
                cooldowns.get(id) + COOLDOWN_MS - now > 0) return;

        cooldowns.put(id, now);
        // Also puts 2400 ticks of cooldown on a CD_BLOODLINE stack, so the item cooldown runs
        // alongside the map stamp.
        player.method_7357().method_62835(
                new class_1799(ModItems.CD_BLOODLINE), 2400);

        class_3218 level = player.method_51469();
        class_243  start = player.method_33571();
        // Normalized so that scaling by a distance gives a point that many blocks along the view;
        // isOnLine relies on this when it reads its dot product as a distance.
        class_243  dir   = player.method_5720().method_1029();

        // Перпендикулярные оси
        class_243 perp1 = findPerpendicular(dir);
        // Crossing dir with perp1 gives the second axis, and with dir they form a right-angled
        // frame, so cos·perp1 + sin·perp2 traces a circle lying across the beam.
        class_243 perp2 = dir.method_1036(perp1).method_1029();

        // ── Звуки стрельбы ────────────────────────────────────────────────
        level.method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14865, class_3419.field_15248,
                0.6f, 1.8f);

        level.method_60511(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15152, class_3419.field_15248,
                0.4f, 0.5f);

        level.method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14550, class_3419.field_15248,
                0.5f, 0.3f);

        // ══════════════════════════════════════════════════════════════════
        // 1. ЭФФЕКТ ДУЛА — расходящийся взрыв от дула пистолета
        //    (7 колец частиц прямо перед игроком)
        // ══════════════════════════════════════════════════════════════════
        for (int ring = 1; ring <= 7; ring++) {
            // Radius grows 0.22 blocks per ring up to 1.54, and the count grows from 10 to 34 so
            // spacing stays roughly even; rings 1–2 use the core color, 3–4 the mid and 5–7 the
            // outer.
            double rr = ring * 0.22;
            int    pc = 6 + ring * 4;
            class_2390 pt = ring <= 2 ? BLOOD_CORE : ring <= 4 ? BLOOD_MID : BLOOD_OUTER;
            for (int i = 0; i < pc; i++) {
                double a  = 2 * Math.PI * i / pc;
                class_243 p = start
                        .method_1019(perp1.method_1021(Math.cos(a) * rr))
                        .method_1019(perp2.method_1021(Math.sin(a) * rr));
                // One particle per point with tiny spread and zero last argument, so each ring
                // keeps its shape.
                level.method_65096(pt, p.field_1352, p.field_1351, p.field_1350,
                        1, 0.01, 0.01, 0.01, 0);
            }
        }
        // Центральная вспышка дула
        level.method_65096(BLOOD_CORE,
                start.field_1352, start.field_1351, start.field_1350,
                20, 0.05, 0.05, 0.05, 0);

        // ══════════════════════════════════════════════════════════════════
        // 2. ЯРКАЯ ЛИНИЯ ЛАЗЕРА
        //    Тонкая ярко-красная "нить" в центре + вращающиеся кольца вокруг.
        // ══════════════════════════════════════════════════════════════════
        int steps = 420;
        // t runs from 0 up to but not including 1, so points are 30/420 ≈ 0.071 blocks apart and
        // the last one sits near 29.93 blocks rather than at end.
        for (int i = 0; i < steps; i++) {
            double t = (double) i / steps;
            class_243 pt = start.method_1019(dir.method_1021(t * RANGE));

            // ── Тонкое ядро: 2 частицы строго по оси ──────────────────
            level.method_65096(BLOOD_CORE,
                    pt.field_1352, pt.field_1351, pt.field_1350,
                    2, 0.0, 0.0, 0.0, 0);

            // ── Средний красный ореол с небольшим разбросом
            level.method_65096(BLOOD_MID,
                    pt.field_1352, pt.field_1351, pt.field_1350,
                    1, 0.03, 0.03, 0.03, 0);

            // ── Яркое внутреннее кольцо — 3 точки
            double r1 = 0.20;
            int    c1 = 3;
            for (int k = 0; k < c1; k++) {
                // Adding t·20 turns this ring by 20 radians, a little over three full turns, along
                // the beam, making a spiral. The outer rings use −t·14 and +t·8, so the three
                // layers twist at different rates and in opposite directions.
                double a = 2 * Math.PI * k / c1 + t * 20;
                class_243 pp = pt
                        .method_1019(perp1.method_1021(Math.cos(a) * r1))
                        .method_1019(perp2.method_1021(Math.sin(a) * r1));
                level.method_65096(BLOOD_CORE,
                        pp.field_1352, pp.field_1351, pp.field_1350,
                        1, 0.0, 0.0, 0.0, 0);
            }

            // ── Внешнее кольцо с «вихрем» — 5 точек, вращение в обратную сторону
            double r2 = 0.38;
            int    c2 = 5;
            for (int k = 0; k < c2; k++) {
                double a = 2 * Math.PI * k / c2 - t * 14;
                class_243 pp = pt
                        .method_1019(perp1.method_1021(Math.cos(a) * r2))
                        .method_1019(perp2.method_1021(Math.sin(a) * r2));
                level.method_65096(BLOOD_MID,
                        pp.field_1352, pp.field_1351, pp.field_1350,
                        1, 0.0, 0.0, 0.0, 0);
            }

            // ── Пылающий ореол — 7 точек
            double r3 = 0.58;
            int    c3 = 7;
            for (int k = 0; k < c3; k++) {
                double a = 2 * Math.PI * k / c3 + t * 8;
                class_243 pp = pt
                        .method_1019(perp1.method_1021(Math.cos(a) * r3))
                        .method_1019(perp2.method_1021(Math.sin(a) * r3));
                level.method_65096(BLOOD_OUTER,
                        pp.field_1352, pp.field_1351, pp.field_1350,
                        1, 0.0, 0.0, 0.0, 0);
            }

            // ── Каждые 18 шагов — тёмный вишнёвый ореол
            if (i % 18 == 0) {
                // The i % 18 test holds for i = 0, 18, …, 414, giving 24 dark halos, the first at
                // the muzzle.
                double r4 = 0.80;
                int    c4 = 16;
                for (int k = 0; k < c4; k++) {
                    double a = 2 * Math.PI * k / c4;
                    class_243 pp = pt
                            .method_1019(perp1.method_1021(Math.cos(a) * r4))
                            .method_1019(perp2.method_1021(Math.sin(a) * r4));
                    level.method_65096(BLOOD_DARK,
                            pp.field_1352, pp.field_1351, pp.field_1350,
                            1, 0.01, 0.01, 0.01, 0);
                }
            }

            // ── Каждые 6 шагов — красные искры
            if (i % 6 == 0) {
                // Runs on 70 of the 420 steps; the wider horizontal spread and nonzero last
                // argument scatter these off the axis, unlike the zero-spread core.
                level.method_65096(BLOOD_OUTER,
                        pt.field_1352, pt.field_1351, pt.field_1350,
                        2, 0.3, 0.06, 0.3, 0.03);
            }
        }

        // ══════════════════════════════════════════════════════════════════
        // 3. ПОИСК ЦЕЛЕЙ
        // ══════════════════════════════════════════════════════════════════
        class_243 end = start.method_1019(dir.method_1021(RANGE));

        // Box from start to end grown by 1.5 on each side, used as a coarse first filter; isOnLine
        // then keeps only entities whose center lies within 1.5 blocks of the segment.
        class_238 box = new class_238(start, end).method_1014(1.5);
        // Every entity that passes the predicate is processed, so the beam pierces any number of
        // targets; the shooter is excluded by the identity check.
        List<class_1309> hit = level.method_8390(
                class_1309.class, box,
                e -> e != player && isOnLine(start, dir, e));

        // ══════════════════════════════════════════════════════════════════
        // 4. ЭФФЕКТЫ ПОПАДАНИЯ
        // ══════════════════════════════════════════════════════════════════
        for (class_1309 e : hit) {
            float maxHp      = e.method_6063();
            float hpBefore   = e.method_6032();
            // Decided from health before this hit; for example, max 20 and health 3 gives 3 ≤ 4,
            // so the hit is an instakill.
            boolean instakill = hpBefore <= maxHp * INSTAKILL_THRESHOLD;

            // An instakill deals current health plus one, exceeding what remains; otherwise the
            // flat DAMAGE of 10 is dealt. Both branches use the same damage source.
            if (instakill)
                e.method_64419(level.method_48963().method_48829(),
                        hpBefore + 1.0f);
            else
                e.method_64419(level.method_48963().method_48829(), DAMAGE);

            // Heals 30% of the lesser of 10 and the target's prior health, so overkill never
            // counts. A 25 HP target heals 3, and a 4 HP target heals 1.2 even though the
            // instakill dealt 5.
            float healAmount = Math.min(DAMAGE, hpBefore) * 0.30f;
            player.method_6025(healAmount);

            // 100 ticks is 5 seconds at amplifier 2 and 125 ticks is 6.25 seconds at amplifier 1;
            // both are applied after the damage.
            e.method_6092(new class_1293(class_1294.field_5909, 100, 2, false, true));
            e.method_6092(new class_1293(class_1294.field_5920, 125, 1, false, true));

            // The impact point at mid-height of the target; isOnLine uses the same center.
            class_243 impactPos = e.method_73189().method_1031(0, e.method_17682() / 2f, 0);

            // Звук попадания
            level.method_60511(null,
                    e.method_23317(), e.method_23318(), e.method_23321(),
                    class_3417.field_15152, class_3419.field_15248,
                    0.7f, 1.4f);
            level.method_43128(null,
                    e.method_23317(), e.method_23318(), e.method_23321(),
                    class_3417.field_14956, class_3419.field_15248,
                    0.5f, 0.8f);

            // ── Точка попадания: 8 колец ──────────────────────────────
            for (int ring = 1; ring <= 8; ring++) {
                // Eight rings at the impact, with radius from 0.35 to 2.8 and 11 to 32 particles;
                // rings 1–3 use the core color, 4–6 the mid and 7–8 the outer.
                double rr = ring * 0.35;
                int    pc = 8 + ring * 3;
                class_2390 pt = ring <= 3 ? BLOOD_CORE : ring <= 6 ? BLOOD_MID : BLOOD_OUTER;
                for (int i = 0; i < pc; i++) {
                    double a  = 2 * Math.PI * i / pc;
                    class_243 p = impactPos
                            .method_1019(perp1.method_1021(Math.cos(a) * rr))
                            .method_1019(perp2.method_1021(Math.sin(a) * rr));
                    level.method_65096(pt, p.field_1352, p.field_1351, p.field_1350,
                            1, 0.01, 0.01, 0.01, 0);
                }
            }

            // ── Выброс крови с обратной стороны ──────────────────────
            class_243 exitDir = dir.method_1021(1.0);
            // Five rings stepping 0.4 blocks further along the beam past the impact, out to 2.0,
            // widening from 0.3 to 1.5 with 10 particles each, so the spray fans out behind the
            // target.
            for (int ring = 1; ring <= 5; ring++) {
                double rr      = ring * 0.3;
                double exitOff = ring * 0.4;
                class_243 ringC = impactPos.method_1019(exitDir.method_1021(exitOff));
                for (int i = 0; i < 10; i++) {
                    double a  = 2 * Math.PI * i / 10;
                    class_243 p = ringC
                            .method_1019(perp1.method_1021(Math.cos(a) * rr))
                            .method_1019(perp2.method_1021(Math.sin(a) * rr));
                    level.method_65096(BLOOD_MID, p.field_1352, p.field_1351, p.field_1350,
                            1, 0.02, 0.02, 0.02, 0);
                }
            }

            // Three bursts at the impact center with growing spread; the dark burst's smaller
            // vertical spread keeps it flatter.
            level.method_65096(BLOOD_CORE, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    25, 0.15, 0.15, 0.15, 0.15);
            level.method_65096(BLOOD_MID,  impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    40, 0.4,  0.4,  0.4,  0.1);
            level.method_65096(BLOOD_DARK, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                    30, 0.6,  0.2,  0.6,  0.05);
        }

        // ── Конец луча (никого не задел) ─────────────────────────────
        if (hit.isEmpty()) {
            // Drawn only when nothing was hit; after any hit the impact effects replace it, even
            // when the hit lies well before the end.
            for (int ring = 1; ring <= 4; ring++) {
                double rr = ring * 0.3;
                for (int i = 0; i < 10; i++) {
                    double a  = 2 * Math.PI * i / 10;
                    class_243 p = end
                            .method_1019(perp1.method_1021(Math.cos(a) * rr))
                            .method_1019(perp2.method_1021(Math.sin(a) * rr));
                    level.method_65096(BLOOD_OUTER, p.field_1352, p.field_1351, p.field_1350,
                            1, 0.02, 0.02, 0.02, 0);
                }
            }
            level.method_65096(BLOOD_DARK,
                    end.field_1352, end.field_1351, end.field_1350,
                    15, 0.3, 0.3, 0.3, 0.04);
        }
    }

    // ── Вспомогательные методы ────────────────────────────────────────────────

    private static class_243 findPerpendicular(class_243 dir) {
        // Uses the x axis unless dir is nearly parallel to it (|x| ≥ 0.9), in which case it uses
        // the y axis. Crossing near-parallel vectors would give a near-zero result that
        // normalizing cannot turn into a stable direction.
        class_243 arb = Math.abs(dir.field_1352) < 0.9
                ? new class_243(1, 0, 0) : new class_243(0, 1, 0);
        return dir.method_1036(arb).method_1029();
    }

    private static boolean isOnLine(class_243 start, class_243 dir,
                                    class_1309 entity) {
        class_243 center = entity.method_73189()
                .method_1031(0, entity.method_17682() / 2f, 0);
        class_243 toE = center.method_1020(start);
        // Because dir has unit length, the dot product is how far along the beam the center's
        // nearest point lies; a negative value means behind the shooter, and a value above RANGE
        // means past the end.
        double proj = toE.method_1026(dir);
        if (proj < 0 || proj > RANGE) return false;
        class_243 closest = start.method_1019(dir.method_1021(proj));
        // For example, a center 10 blocks ahead and 1 block to the side gives proj 10 and distance
        // 1, so it is hit; one 2 blocks aside is missed even inside the box.
        return closest.method_1022(center) < 1.5;
    }

    /**
     * Returns remaining milliseconds: 0 for a player never recorded, and clamped at 0 once
     * expired. For example, stamped at T and queried at T+30000, it returns 90000.
     */
    public static long getCooldownRemaining(UUID id) {
        if (!cooldowns.containsKey(id)) return 0;
        return Math.max(0, cooldowns.get(id) + COOLDOWN_MS
                - System.currentTimeMillis());
    }
}
