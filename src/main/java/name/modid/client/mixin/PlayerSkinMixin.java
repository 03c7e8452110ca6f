/*
 * Replaces, on the client, the result of class_640.method_52810 for players wearing either mask.
 * It looks up the entry's UUID as a class_1657 in the client's current world, and when that one's
 * class_1304.field_6169 item is a mask, it returns class_1068.method_4648 for a fixed UUID. With
 * no world or no matching class_1657, the original result stands.
 */
package name.modid.client.mixin;

import java.util.UUID;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1068;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_640.class)
public class PlayerSkinMixin {

    /**
     * Built from two zero longs, so every masked player is passed the same UUID.
     */
    private static final UUID STEVE_UUID = new UUID(0L, 0L);

    @Inject(method = "method_52810", at = @At("RETURN"), cancellable = true)
    private void maskSkin(CallbackInfoReturnable<Object> cir) {
        // The cast goes through Object because the mixin class does not extend class_640 at
        // compile time.
        class_640 info = (class_640) (Object) this;
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        UUID id = info.method_2966().id();

        class_1657 player = mc.field_1687.method_18470(id);
        if (player == null) return;

        class_1792 helmet = player.method_6118(class_1304.field_6169).method_7909();

        if (helmet instanceof MaskOfBloodlustItem || helmet instanceof MaskOfBedrockItem) {
            cir.setReturnValue(class_1068.method_4648(STEVE_UUID));
        }
    }
}
