/*
 * Makes class_185.method_808 always return false by setting the return value at HEAD, so its
 * original body never runs.
 */
package name.modid.mixin;

import net.minecraft.class_185;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_185.class)
public class HideAdvancementChatMixin {

    @Inject(method = "method_808", at = @At("HEAD"), cancellable = true)
    private void suppressChatBroadcast(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }
}
