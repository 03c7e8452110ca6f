/*
 * Lets each mask type, MaskOfBloodlustItem or MaskOfBedrockItem, leave this class_1734 slot only
 * while its score in the objective "masked_crafts" is zero. The method_7674 override and the
 * method_7667 hook both call processMaskLogic. The first only reads the score and refuses when it
 * is set. The second either cancels the take and tells the player, or claims the mask: it sets the
 * score to 1, tags the stack, broadcasts an announcement and plays three sounds. On client-side
 * levels the logic does nothing, so only the server keeps and changes the claim scores.
 */
package name.modid.mixin;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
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

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1734.class)
public abstract class ResultSlotMixin {

    /**
     * Runs before the take is handled; cancelling here stops the normal pickup processing, which
     * uses up the ingredients, when the mask is already claimed.
     */
    @Inject(method = "method_7667", at = @At("HEAD"), cancellable = true)
    private void maskedsmp$handleMaskPickup(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // If our logic returns true, it means the craft was blocked: the taken mask is emptied, as
        // the ingredients it was made of stay in the grid
        if (this.processMaskLogic(player, stack, true)) {
            stack.method_7939(0);
            ci.cancel();
        }
    }

    /**
     * Returns false only for a non-empty stack whose mask type is already claimed. Because it
     * passes false to processMaskLogic, it never writes a score or sends a message, so it can run
     * any number of times before a take.
     */
    public boolean method_7674(class_1657 player) {
        class_1735 self = (class_1735) (Object) this;
        class_1799 stack = self.method_7677();

        // Only check logic if there's an item to pick up
        if (!stack.method_7960()) {
            if (this.processMaskLogic(player, stack, false)) {
                return false; // Prevents pickup if already claimed
            }
        }
        // Empty slots, other items, unclaimed masks and client-side levels all reach this line.
        return true;
    }

    /**
     * Returns true only for a mask on a class_3218 level whose claim score is above zero. Only
     * with notifyBlockedAttempt set does it send the blocked message or, for an unclaimed mask,
     * write the claim and announce it.
     */
    private boolean processMaskLogic(class_1657 player, class_1799 stack, boolean notifyBlockedAttempt) {
        // serverLevel is needed below for the scoreboard, the broadcast and the sounds, so every
        // other level returns false and blocks nothing.
        if (player.method_73183().method_8608() || !(player.method_73183() instanceof class_3218 serverLevel)) {
            return false;
        }

        boolean isBloodlust = stack.method_7909() instanceof MaskOfBloodlustItem;
        boolean isBedrock = stack.method_7909() instanceof MaskOfBedrockItem;

        if (isBloodlust || isBedrock) {
            class_269 scoreboard = serverLevel.method_8503().method_3845();
            String objectiveName = "masked_crafts";
            class_266 objective = scoreboard.method_1170(objectiveName);

            // The objective is created on first use with display text "Mask Crafts"; later calls
            // find it by name through method_1170.
            if (objective == null) {
                objective = scoreboard.method_1168(objectiveName, class_274.field_1468, class_2561.method_43470("Mask Crafts"), class_274.class_275.field_1472, true, null);
            }

            // Each mask type has its own holder, so claims are independent: after a Bedrock take
            // sets global_bedrock to 1, a Bloodlust take still reads global_bloodlust as 0 and
            // succeeds.
            String tagName = isBloodlust ? "global_bloodlust" : "global_bedrock";
            class_9015 globalHolder = class_9015.method_55422(tagName);
            class_9014 globalAccess = scoreboard.method_1180(globalHolder, objective);

            // Any score above zero counts as claimed. The take path writes exactly 1, and if the
            // score reads 0 again, the next take claims the mask anew.
            if (globalAccess.method_55409() > 0) {
                // BLOCKED: Show message to the crafting player
                if (notifyBlockedAttempt && player instanceof class_3222 sp) {
                    String maskName = isBloodlust ? "Mask of Bloodlust" : "Mask of Bedrock";
                    class_5250 errorMsg = class_2561.method_43473()
                            .method_10852(class_2561.method_43470("\u2716 MASK ALREADY CRAFTED \u2716\n")
                                    .method_27695(new class_124[]{class_124.field_1079, class_124.field_1067}))
                            .method_10852(class_2561.method_43470("The ").method_27692(class_124.field_1061))
                            .method_10852(class_2561.method_43470(maskName).method_27692(class_124.field_1065))
                            .method_10852(class_2561.method_43470(" has already been crafted by another player.").method_27692(class_124.field_1061));

                    sp.method_43502(errorMsg, true);
                }
                // Returns true even without a message, so the method_7674 check still blocks the
                // take.
                return true;
            }

            // SUCCESS: Mark as claimed
            if (notifyBlockedAttempt) {
                // The claim is written only on the take path; the method_7674 check leaves the
                // score untouched.
                globalAccess.method_55410(1);
                // Flagged as the original, so the inventory keeps it when the crafter puts it away.
                class_2487 flags = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
                // The boolean key goes into the compound from method_57461, and method_57379 on
                // the next line stores it back on the stack under class_9334.field_49628.
                flags.method_10556("maskedsmp_original", true);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(flags));

                String maskName = isBloodlust ? "Mask of Bloodlust" : "Mask of Bedrock";
                class_124 color = isBloodlust ? class_124.field_1061 : class_124.field_1063;

                // Big Announcement to the entire server
                class_5250 broadcast = class_2561.method_43470("\n\u2726 \u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac \u2726\n")
                                .method_27695(new class_124[]{class_124.field_1065, class_124.field_1067})
                        .method_10852(class_2561.method_43470("       \u26a0  MASK OBTAINED  \u26a0\n\n")
                                .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067}))
                        .method_10852(class_2561.method_43470("   " + player.method_5477().getString())
                                .method_27695(new class_124[]{class_124.field_1054, class_124.field_1067}))
                        .method_10852(class_2561.method_43470(" has crafted the ONE AND ONLY\n").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("           " + maskName + "\n")
                                .method_27695(new class_124[]{color, class_124.field_1067, class_124.field_1073}))
                        .method_10852(class_2561.method_43470("\n\u2726 \u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac \u2726\n")
                                .method_27695(new class_124[]{class_124.field_1065, class_124.field_1067}));

                // The broadcast is sent after the score is set, once for each take that claims a
                // mask.
                serverLevel.method_8503().method_3760().method_43514(broadcast, false);

                // Three sounds play at the crafter's method_24515 position, each with its own
                // float pair: 1.0 and 1.0, 0.5 and 0.5, then 0.2 and 0.5.
                serverLevel.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15250, 1.0f, 1.0f);
                serverLevel.method_8396(null, player.method_24515(), class_3417.field_14981, class_3419.field_15250, 0.5f, 0.5f);
                serverLevel.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15250, 0.2f, 0.5f);
            }
        }
        // False lets the take or pickup proceed; any non-mask stack and any unclaimed mask end
        // here on both paths.
        return false;
    }
}
