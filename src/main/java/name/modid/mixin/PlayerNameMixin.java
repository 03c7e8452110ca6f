/*
 * Replaces the text returned by class_3222.method_14206 with the literal "Steve" whenever the item
 * in the class_1304.field_6169 slot is a MaskOfBloodlustItem or MaskOfBedrockItem. Any other item
 * leaves the original return value.
 */
package name.modid.mixin;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class PlayerNameMixin {

    @Inject(method = "method_14206", at = @At("RETURN"), cancellable = true)
    private void maskTabName(CallbackInfoReturnable<class_2561> cir) {

        // The cast through Object lets mixin code treat itself as the class_3222 it is applied to.
        class_3222 player = (class_3222)(Object)this;
        class_1792 helmet = player.method_6118(class_1304.field_6169).method_7909();

        if (helmet instanceof MaskOfBloodlustItem
                || helmet instanceof MaskOfBedrockItem) {

            cir.setReturnValue(class_2561.method_43470("Steve"));
        }
    }
}
