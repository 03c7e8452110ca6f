/*
 * Limits each mask type to a single claim across the server. When either mask enters a player's
 * inventory through method_7394 or method_5447 on the server, maskedsmp$processMaskEntry checks a
 * scoreboard score for that type. The first unflagged mask sets the score to 1, gets a custom-data
 * flag, and is announced to everyone with sounds. Any later unflagged mask of that type has its
 * count set to 0 and its ingredients refunded. The flag lets the claimed mask move around again
 * without being counted or refunded a second time.
 */
package name.modid.mixin;

import java.util.List;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_9014;
import net.minecraft.class_9015;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {

    @Shadow @Final public class_1657 field_7546;

    /**
     * These are the refunds per mask, given once for each item in the rejected stack. Each entry
     * is copied before it is handed out, so these template stacks stay as listed.
     */
    private static final List<class_1799> BLOODLUST_REFUND = List.of(
            new class_1799(class_1802.field_8494,  1),
            new class_1799(class_1802.field_38746, 2),
            new class_1799(class_1802.field_8603,  2),
            new class_1799(class_1802.field_8367,  2),
            new class_1799(class_1802.field_8054,  1),
            new class_1799(class_1802.field_8793,  1)
    );

    private static final List<class_1799> BEDROCK_REFUND = List.of(
            new class_1799(class_1802.field_8281,  4),
            new class_1799(class_1802.field_8773,  1),
            new class_1799(class_1802.field_8603,  2),
            new class_1799(class_1802.field_49813, 1),
            new class_1799(class_1802.field_22421, 1)
    );

    private static final String ORIGINAL_FLAG_KEY = "maskedsmp_original";

    /**
     * If processing rejects the mask, the method returns true without running its body. The caller
     * then sees the add as done, although the stack has already been emptied.
     */
    @Inject(method = "method_7394(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true)
    private void maskedsmp$checkAdd(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (field_7546.method_73183().method_8608()) return;
        if (!(stack.method_7909() instanceof MaskOfBloodlustItem) && !(stack.method_7909() instanceof MaskOfBedrockItem)) return;
        if (!maskedsmp$processMaskEntry(stack)) cir.setReturnValue(true);
    }

    /**
     * Unlike the add path, the set still goes ahead after a rejection, but by then the stack it
     * places has a count of 0.
     */
    @Inject(method = "method_5447", at = @At("HEAD"))
    private void maskedsmp$checkSetItem(int slot, class_1799 stack, CallbackInfo ci) {
        if (field_7546.method_73183().method_8608()) return;
        if (stack.method_7960()) return;
        if (!(stack.method_7909() instanceof MaskOfBloodlustItem) && !(stack.method_7909() instanceof MaskOfBedrockItem)) return;
        maskedsmp$processMaskEntry(stack);
    }

    /**
     * A stack counts as original only when its custom data holds true under ORIGINAL_FLAG_KEY.
     * Missing data or a missing key reads as false through orElse.
     */
    private static boolean maskedsmp$isFlaggedOriginal(class_1799 stack) {
        class_9279 data = stack.method_58694(class_9334.field_49628);
        return data != null && data.method_57461().method_10577(ORIGINAL_FLAG_KEY).orElse(false);
    }

    /**
     * The tag starts from any custom data already on the stack, or from class_9279.field_49302
     * when there is none. The flag is added and the result is written back with method_57379.
     */
    private static void maskedsmp$flagAsOriginal(class_1799 stack) {
        class_9279 existing = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 tag = existing.method_57461();
        tag.method_10556(ORIGINAL_FLAG_KEY, true);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    /**
     * Returns true to let the stack through and false when it was rejected and refunded. Outside a
     * class_3218, or for an already flagged stack, it returns true with no scoreboard change.
     */
    private boolean maskedsmp$processMaskEntry(class_1799 stack) {
        if (!(field_7546.method_73183() instanceof class_3218 serverLevel)) return true;

        if (maskedsmp$isFlaggedOriginal(stack)) return true;

        boolean isBloodlust = stack.method_7909() instanceof MaskOfBloodlustItem;
        String maskName     = isBloodlust ? "Mask of Bloodlust" : "Mask of Bedrock";

        class_269 scoreboard = serverLevel.method_8503().method_3845();
        String objectiveName = "masked_crafts";
        class_266 objective = scoreboard.method_1170(objectiveName);
        // The objective is created the first time it is missing and looked up by name on later
        // calls.
        if (objective == null) {
            objective = scoreboard.method_1168(objectiveName, class_274.field_1468,
                    class_2561.method_43470("Mask Crafts"),
                    class_274.class_275.field_1472, true, null);
        }

        // There is one fixed score holder per mask type, so the score is shared server-wide rather
        // than kept per player. Any value above 0 means that mask is taken.
        String tagName = isBloodlust ? "global_bloodlust" : "global_bedrock";
        class_9015 scoreHolder = class_9015.method_55422(tagName);
        class_9014 access = scoreboard.method_1180(scoreHolder, objective);

        if (access.method_55409() > 0) {
            // The count is read before zeroing so the refund scales with the stack. A rejected
            // stack of 2 Bloodlust masks returns 2 copies of each entry, such as 2 × 2 = 4 of the
            // second item.
            int count = stack.method_7947();
            stack.method_7939(0);

            class_5250 warning = class_2561.method_43473()
                    .method_10852(class_2561.method_43470("MASK ALREADY CLAIMED \n")
                            .method_27695(class_124.field_1079, class_124.field_1067))
                    .method_10852(class_2561.method_43470("The ").method_27692(class_124.field_1061))
                    .method_10852(class_2561.method_43470(maskName).method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43470(" has already been claimed by another player.\n").method_27692(class_124.field_1061))
                    .method_10852(class_2561.method_43470("Your ingredients have been refunded.").method_27692(class_124.field_1080));

            // Only a class_3222 gets the warning, but every rejected stack is still refunded.
            if (field_7546 instanceof class_3222 serverPlayer) {
                serverPlayer.method_64398(warning);
            }

            List<class_1799> refund = isBloodlust ? BLOODLUST_REFUND : BEDROCK_REFUND;
            for (class_1799 refundStack : refund)
                for (int i = 0; i < count; i++) {
                    class_1799 copy = refundStack.method_7972();
                    // Each copy goes to the inventory first and is dropped with method_7328 if it
                    // does not fit. This method_7394 call comes back through maskedsmp$checkAdd,
                    // which lets it through because the refund items are not mask items.
                    if (!field_7546.method_31548().method_7394(copy))
                        field_7546.method_7328(copy, false);
                }

            return false;
        }

        // Setting the score to 1 claims this mask type. Flagging the stack stops it from being
        // counted again when it later re-enters an inventory, for example after being dropped and
        // picked up.
        access.method_55410(1);
        maskedsmp$flagAsOriginal(stack);

        // Only the mask-name line of the broadcast uses this accent colour, chosen by mask type.
        class_124 accent = isBloodlust ? class_124.field_1061 : class_124.field_1063;
        class_5250 broadcast = class_2561.method_43470("\n✦ ▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬ ✦\n").method_27695(class_124.field_1065, class_124.field_1067)
                .method_10852(class_2561.method_43470("            MASK OBTAINED  \n\n").method_27695(class_124.field_1076, class_124.field_1067))
                .method_10852(class_2561.method_43470("   " + field_7546.method_5477().getString()).method_27695(class_124.field_1054, class_124.field_1067))
                .method_10852(class_2561.method_43470(" has obtained the\n").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("           "))
                .method_10852(class_2561.method_43470(maskName + "\n").method_27695(accent, class_124.field_1067, class_124.field_1073))
                .method_10852(class_2561.method_43470("\n✦ ▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬ ✦\n").method_27695(class_124.field_1065, class_124.field_1067));

        // The broadcast goes out through the server's player list, like the chat in ChatNameMixin.
        serverLevel.method_8503().method_3760().method_43514(broadcast, false);

        // Three sounds play at the player's block position with volume and pitch 1.0/1.0, 0.5/0.5
        // and 0.2/0.5.
        serverLevel.method_8396(null, field_7546.method_24515(), class_3417.field_15195, class_3419.field_15250, 1.0f, 1.0f);
        serverLevel.method_8396(null, field_7546.method_24515(), class_3417.field_14981, class_3419.field_15250, 0.5f, 0.5f);
        serverLevel.method_8396(null, field_7546.method_24515(), class_3417.field_14865, class_3419.field_15250, 0.2f, 0.5f);

        return true;
    }
}
