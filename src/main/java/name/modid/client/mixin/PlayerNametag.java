/*
 * Changes, on the client, the class_2561 result that class_897.method_62426 returns for an entity.
 * After the original method has run, a class_1657 whose item in the class_1304.field_6169 slot is
 * a MaskOfBloodlustItem or MaskOfBedrockItem gets null instead, and every other entity keeps the
 * original result.
 */
package name.modid.client.mixin;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public class PlayerNametag {

    @Inject(method = "method_62426", at = @At("RETURN"), cancellable = true)
    private void maskNametag(class_1297 entity, CallbackInfoReturnable<class_2561> cir) {
        // Only class_1657 entities are checked, and any other entity returns with its original
        // value untouched.
        if (!(entity instanceof class_1657 player)) return;

        class_1792 helmet = player.method_6118(class_1304.field_6169).method_7909();

        if (helmet instanceof MaskOfBloodlustItem || helmet instanceof MaskOfBedrockItem) {
            cir.setReturnValue(null);
        }
    }
}
