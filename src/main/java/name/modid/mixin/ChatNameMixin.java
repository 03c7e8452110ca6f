/*
 * Changes how chat from a masked player is sent. At the start of class_3244.method_44155, the
 * mixin checks the helmet-slot item of field_14140. If it is a MaskOfBloodlustItem or
 * MaskOfBedrockItem, the normal handling is cancelled and the message text is broadcast with
 * "<Steve> " in front instead.
 */
package name.modid.mixin;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ChatNameMixin {

    @Shadow
    public class_3222 field_14140;

    @Inject(method = "method_44155", at = @At("HEAD"), cancellable = true)
    private void maskChatName(class_7471 message, CallbackInfo ci) {
        class_1792 helmet = field_14140.method_6118(class_1304.field_6169).method_7909();

        if (helmet instanceof MaskOfBloodlustItem || helmet instanceof MaskOfBedrockItem) {
            // Cancelling at HEAD means the original handling never runs. Only the string from
            // getString() on the message content is sent, built into a new literal text.
            ci.cancel();

            field_14140.method_51469().method_8503().method_3760()
                    .method_43514(
                            class_2561.method_43470("<Steve> " + message.method_46291().getString()),
                            false
                    );
        }
    }
}
