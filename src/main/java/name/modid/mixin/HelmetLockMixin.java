/*
 * Blocks taking either mask out of one slot. At the start of class_1735.method_7674, if the slot
 * index is 39 and its container is the player's own inventory, a MaskOfBedrockItem or
 * MaskOfBloodlustItem there makes the method return false.
 */
package name.modid.mixin;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1735.class)
public class HelmetLockMixin {

    @Inject(method = "method_7674", at = @At("HEAD"), cancellable = true)
    private void lockMaskExtraction(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        class_1735 slot = (class_1735) (Object) this;

        // When method_68878 is true, the lock is skipped and the original check decides.
        if (player.method_68878()) return;

        // Both index and container are compared, because index 39 of some other container is a
        // different slot.
        if (slot.method_34266() == 39 && slot.field_7871 == player.method_31548()) {
            class_1799 itemStack = slot.method_7677();
            class_1792 item = itemStack.method_7909();

            if (item instanceof MaskOfBedrockItem || item instanceof MaskOfBloodlustItem) {
                cir.setReturnValue(false);
            }
        }
    }
}
