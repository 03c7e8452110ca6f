/*
 * After class_1309.method_6105 runs, an entity carrying ModEffects.BRITTLE loses extra durability
 * on each non-empty, damageable stack in the four listed slots, scaled by the effect's amplifier.
 */
package name.modid.mixin;

import name.modid.effect.ModEffects;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class ArmorDamageMixin {
    @Inject(method = "method_6105", at = @At("TAIL"))
    private void doubleDurabilityLoss(class_1282 source, float amount, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        // method_6112 below runs only after method_6059 has confirmed the effect, so its result is
        // used without a null check.
        if (!entity.method_6059(ModEffects.BRITTLE)) return;

        int amplifier = entity.method_6112(ModEffects.BRITTLE).method_5578();
        class_1304[] armorSlots = {
                class_1304.field_6169,
                class_1304.field_6174,
                class_1304.field_6172,
                class_1304.field_6166
        };

        for (class_1304 slot : armorSlots) {
            class_1799 armor = entity.method_6118(slot);
            // The inner loop runs amplifier + 1 times, each a separate method_7970 call of 1.
            // Amplifier 0 costs 1 point per piece and amplifier 4 costs 5.
            if (!armor.method_7960() && armor.method_7963()) {
                // Apply 1 extra durability loss per level of Brittle
                for (int i = 0; i <= amplifier; i++) {
                    armor.method_7970(1, entity, slot);
                }
            }
        }
    }
}
