/*
 * Adds keyword outcomes to class_1706. After method_24928 finishes, the mixin reads the stack in
 * slot 0 and the shadowed field_7774. If the string matches one of its keywords, it writes its own
 * stack into slot 2 and cancels. DOUBLE_IT, GIVE_ELYTRA and GIVE_FIREWORKS apply to any non-empty
 * input. The barrel and mask keywords apply only when the input item is class_1802.field_16307.
 * The checks run in a fixed order and each match returns, so at most one result is written per
 * call.
 */
package name.modid.mixin;

import name.modid.item.ModItems;
import name.modid.util.BarrelOfGear;
import name.modid.util.BarrelOfGearPlus;
import name.modid.util.BarrelOfTrades;

import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class AnvilMenuMixin {

    @Shadow
    private String field_7774;

    @Inject(method = "method_24928", at = @At("TAIL"), cancellable = true)
    private void maskedsmp$handleCustomBarrels(CallbackInfo ci) {
        class_1706 self = (class_1706) (Object) this;
        class_1799 input = self.method_7611(0).method_7677();

        // field_7774 is null-checked before each equals call. If no keyword matches, slot 2 keeps
        // whatever method_24928 put there.
        if (this.field_7774 != null && this.field_7774.equals("DOUBLE_IT") && !input.method_7960()) {
            class_1799 result = input.method_7972();
            // The copy keeps the input's item and data and doubles the count, so an input of 16
            // gives a result of 32. Slot 0 is not changed here.
            result.method_7939(input.method_7947() * 2);

            self.method_7611(2).method_7673(result);
            ci.cancel();
            return;
        }

        if (this.field_7774 != null && this.field_7774.equals("GIVE_ELYTRA") && !input.method_7960()) {
            class_1799 result = new class_1799(class_1802.field_8833);
            self.method_7611(2).method_7673(result);
            ci.cancel();
            return;
        }

        if (this.field_7774 != null && this.field_7774.equals("GIVE_FIREWORKS") && !input.method_7960()) {
            class_1799 result = new class_1799(class_1802.field_8639);
            result.method_7939(64);
            self.method_7611(2).method_7673(result);
            ci.cancel();
            return;
        }

        // The remaining keywords need slot 0 to hold class_1802.field_16307. With any other item,
        // these strings leave slot 2 untouched.
        if (input.method_7909() == class_1802.field_16307 && this.field_7774 != null) {
            if (this.field_7774.equals("BARREL_OF_TRADES")) {
                // Each barrel builder is passed field_22482.method_73183().method_30349(), and the
                // stack it returns becomes the slot 2 result.
                class_1799 result = BarrelOfTrades.buildBarrel(
                        self.field_22482.method_73183().method_30349());
                self.method_7611(2).method_7673(result);
                ci.cancel();
                return;
            }

            if (this.field_7774.equals("BARREL_OF_GEAR")) {
                class_1799 result = BarrelOfGear.buildBarrel(
                        self.field_22482.method_73183().method_30349());
                self.method_7611(2).method_7673(result);
                ci.cancel();
                return;
            }

            if (this.field_7774.equals("BARREL_OF_GEAR_PLUS")) {
                class_1799 result = BarrelOfGearPlus.buildBarrel(
                        self.field_22482.method_73183().method_30349());
                self.method_7611(2).method_7673(result);
                ci.cancel();
                return;
            }

            // This is the last check, so it needs no return after cancelling.
            if (this.field_7774.equals("MASK_OF_BLOODLUST")) {
                class_1799 result = new class_1799(ModItems.MASK_OF_BLOODLUST);
                self.method_7611(2).method_7673(result);
                ci.cancel();
            }
        }
    }
}
