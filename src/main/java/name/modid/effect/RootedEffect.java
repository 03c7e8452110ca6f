/*
 * Defines an effect whose method_5572 runs the same steps on each call. It calls method_18800 with
 * zeros and sets field_6037. For a class_1657 it also clears field_6212 and field_6250 and calls
 * method_6100(false). Finally it draws a turning ring of block particles around the entity's feet
 * on the server level.
 */
package name.modid.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

public class RootedEffect extends class_1291 {

    public RootedEffect() {
        super(class_4081.field_18272, 0x5A0404);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
        entity.method_18800(0.0, 0.0, 0.0);
        entity.field_6037 = true;

        if (entity instanceof class_1657 player) {
            player.field_6212 = 0.0f;
            player.field_6250  = 0.0f;
            player.method_6100(false);
        }

        spawnRootVisual(level, entity);

        return true;
    }

    private void spawnRootVisual(class_3218 level, class_1309 entity) {
        double baseX = entity.method_23317();
        double baseY = entity.method_23318();
        double baseZ = entity.method_23321();
        int tick = entity.field_6012;

        // Rises 0.045 per tick and starts over every 20 ticks: tick 30 gives (30 % 20) * 0.045 =
        // 0.45, tick 39 gives 0.855, and tick 40 drops back to 0.
        double climbHeight = Math.min(0.9, (tick % 20) * 0.045);

        // The ring turns 0.3 radians per tick, and its six points sit 2π/6 (60°) apart at radius
        // 0.35 around the entity.
        double rotationOffset = tick * 0.3;
        int pointsPerRing = 6;
        for (int i = 0; i < pointsPerRing; i++) {
            double angle = rotationOffset + (2 * Math.PI * i / pointsPerRing);
            double radius = 0.35;
            double particleX = baseX + Math.cos(angle) * radius;
            double particleZ = baseZ + Math.sin(angle) * radius;
            double particleY = baseY + climbHeight;

            level.method_65096(
                    new class_2388(class_2398.field_11217, class_2246.field_28686.method_9564()),
                    particleX, particleY, particleZ,
                    1,
                    0.02, 0.01, 0.02,
                    0.0
            );
        }

        // Every tenth tick adds one wider call at the feet, passing 8 and 0.3 where the ring
        // passes 1 and 0.02.
        if (tick % 10 == 0) {
            level.method_65096(
                    new class_2388(class_2398.field_11217, class_2246.field_28686.method_9564()),
                    baseX, baseY + 0.05, baseZ,
                    8,
                    0.3, 0.05, 0.3,
                    0.02
            );
        }
    }
}
