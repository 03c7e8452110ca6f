/*
 * Adds a follow-up hit each time damage lands on a class_1309 carrying ModEffects.HEMORRHAGE. When
 * method_64397 returns true, the mixin deals 1.0 extra damage through method_64419 and spawns
 * particles at the entity's mid-height. Sources of class_8111.field_42347 get no follow-up. The
 * extra hit can come back into this injection, so a static ThreadLocal flag marks the nested call
 * and makes it return at once.
 */
package name.modid.mixin;

import name.modid.effect.ModEffects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class HemorrhageDamageMixin {

    // Guard to prevent damage from triggering itself
    @Unique
    private static final ThreadLocal<Boolean> maskedsmp$isHandlingHemorrhage = ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_64397", at = @At("RETURN"))
    private void applyHemorrhageDamage(class_3218 serverLevel, class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 livingEntity = (class_1309) (Object) this;

        // Prevent recursion
        if (maskedsmp$isHandlingHemorrhage.get()) return;

        // Only a hit that landed, so one refused by the invulnerable time adds nothing either
        if (cir.getReturnValue() && livingEntity.method_6059(ModEffects.HEMORRHAGE) && !damageSource.method_49708(class_8111.field_42347)) {
            // The finally block clears the flag even if the damage call throws. Otherwise every
            // later hit on this thread would skip the follow-up.
            try {
                maskedsmp$isHandlingHemorrhage.set(true);

                // Reset invulnerable time so the extra damage always applies
                int originalInvulnerableTime = livingEntity.field_6008;
                // The timer is saved before zeroing so it can be put back after the extra hit.
                livingEntity.field_6008 = 0;

                livingEntity.method_64419(
                        serverLevel.method_48963().method_48829(),
                        1.0F // 1 HP per hit
                );

                // Restoring the saved value means the follow-up neither shortens nor extends the
                // window left by the original hit. The particles are 15 of class_2398.field_11209,
                // spread 0.2 on each axis at speed 0.02, at y plus half of method_17682.
                livingEntity.field_6008 = originalInvulnerableTime;

                // Blood particles
                serverLevel.method_65096(
                        class_2398.field_11209,
                        livingEntity.method_23317(),
                        livingEntity.method_23318() + livingEntity.method_17682() / 2.0F,
                        livingEntity.method_23321(),
                        15, 0.2, 0.2, 0.2, 0.02
                );

            } finally {
                maskedsmp$isHandlingHemorrhage.set(false);
            }
        }
    }
}
