/*
 * At the start of class_1799.method_7910, a class_3222 wearing a MaskOfBedrockItem gets an extra
 * class_1294.field_5898 effect when the stack is field_8463 or field_8367. This runs only outside
 * the client-side check. It adds the effect before the original method runs and does not cancel
 * it.
 */
package name.modid.mixin;

import name.modid.item.MaskOfBedrockItem;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class GoldenAppleMixin {
    @Inject(method = "method_7910", at = @At("HEAD"))
    private void doubleGappleAbsorption(class_1937 level, class_1309 livingEntity, CallbackInfoReturnable<class_1799> cir) {
        class_1799 itemStack = (class_1799) (Object) this;

        // The method_8608 check is the same one the attack handler uses to keep work to the
        // server.
        if (!level.method_8608() && livingEntity instanceof class_3222 player) {
            class_1792 helmet = player.method_6118(class_1304.field_6169).method_7909();

            if (helmet instanceof MaskOfBedrockItem) {
                if (itemStack.method_31574(class_1802.field_8463)) {
                    // 2400 ticks is two minutes at 20 ticks per second. Amplifier 1 is level II
                    // here, and amplifier 4 in the other branch is level V.
                    player.method_6092(new class_1293(class_1294.field_5898, 2400, 1, false, false, true));
                } else if (itemStack.method_31574(class_1802.field_8367)) {
                    player.method_6092(new class_1293(class_1294.field_5898, 2400, 4, false, false, true));
                }
            }
        }
    }
}
