/*
 * Exempts a player wearing a MaskOfBedrockItem from two class_1297 methods: method_23326 is made
 * to return 1.0F and method_5844 is skipped. Both injections run at HEAD and share wearingMask,
 * which is false for any entity that is not a class_3222.
 */
package name.modid.mixin;

import name.modid.item.MaskOfBedrockItem;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class EntityStuckMixin {

    /**
     * The pattern match rejects any entity that is not a class_3222 before its equipment is read.
     * Only the helmet slot's item type is tested.
     */
    private boolean wearingMask() {
        class_1297 self = (class_1297) (Object) this;
        return self instanceof class_3222 player
                && player.method_6118(class_1304.field_6169).method_7909()
                instanceof MaskOfBedrockItem;
    }

    @Inject(method = "method_23326", at = @At("HEAD"), cancellable = true)
    private void cancelSpeedFactor(CallbackInfoReturnable<Float> cir) {
        // The value is set before the original body runs, so whatever method_23326 would compute
        // is not used for a masked player.
        if (wearingMask()) cir.setReturnValue(1.0F);
    }

    @Inject(method = "method_5844", at = @At("HEAD"), cancellable = true)
    private void cancelStuck(class_2680 state,
                             class_243 multiplier,
                             CallbackInfo ci) {
        if (wearingMask()) ci.cancel();
    }
}
