/*
 * Registers two mask items with custom behaviour and five plain items in the item registry, each
 * under a "maskedsmp" key. Registration happens in static field initializers, so it runs once, in
 * field order, when the class is first loaded. Both masks get their settings from
 * createMaskProperties, which makes them single-item stacks equippable in one slot, with an
 * equipment asset named after the item.
 */
package name.modid.item;

import net.minecraft.class_10191;
import net.minecraft.class_10192;
import net.minecraft.class_10394;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

public class ModItems {

    /**
     * The asset key reuses the item's own identifier in the equipment asset registry, so each mask
     * expects an asset of the same name, such as maskedsmp:mask_of_bedrock.
     */
    private static class_1792.class_1793 createMaskProperties(class_5321<class_1792> key, class_2960 assetId) {
        class_5321<class_10394> assetKey =
                class_5321.method_29179(class_10191.field_55214, assetId);

        // The settings carry the same registry key that is later passed to method_39197, so the
        // item and its registry entry share one key; the stack size is capped at one.
        return (new class_1792.class_1793()).method_7889(1).method_63686(key).method_57349(
                class_9334.field_54196,
                class_10192.method_64202(class_1304.field_6169)
                        .method_64205(class_3417.field_21866)
                        .method_64204(assetKey)
                        .method_64203()
        );
    }

    // --- Special Mask Item ---
    public static final class_2960 MASK_OF_BLOODLUST_ID =
            class_2960.method_60655("maskedsmp", "mask_of_bloodlust");

    public static final class_5321<class_1792> MASK_OF_BLOODLUST_KEY =
            class_5321.method_29179(class_7924.field_41197, MASK_OF_BLOODLUST_ID);

    /**
     * method_39197 stores the item under the key and returns it, so the field holds the registered
     * instance.
     */
    public static final class_1792 MASK_OF_BLOODLUST =
            class_2378.method_39197(
                    class_7923.field_41178,
                    MASK_OF_BLOODLUST_KEY,
                    new MaskOfBloodlustItem(
                            createMaskProperties(MASK_OF_BLOODLUST_KEY, MASK_OF_BLOODLUST_ID)
                    )
            );

    public static final class_5321<class_1792> CD_BLOODLINE_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("maskedsmp", "cd_bloodline"));
    /**
     * The CD_ items use default settings apart from their key, so they have no custom behaviour of
     * their own in this code.
     */
    public static final class_1792 CD_BLOODLINE =
            class_2378.method_39197(
                    class_7923.field_41178,
                    CD_BLOODLINE_KEY,
                    new class_1792(new class_1792.class_1793().method_63686(CD_BLOODLINE_KEY))
            );

    public static final class_5321<class_1792> CD_HEMORRHAGE_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("maskedsmp", "cd_hemorrhage"));
    public static final class_1792 CD_HEMORRHAGE =
            class_2378.method_39197(
                    class_7923.field_41178,
                    CD_HEMORRHAGE_KEY,
                    new class_1792(new class_1792.class_1793().method_63686(CD_HEMORRHAGE_KEY))
            );

    public static final class_5321<class_1792> CD_BLOOD_SPIKE_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("maskedsmp", "cd_blood_spike"));
    public static final class_1792 CD_BLOOD_SPIKE =
            class_2378.method_39197(
                    class_7923.field_41178,
                    CD_BLOOD_SPIKE_KEY,
                    new class_1792(new class_1792.class_1793().method_63686(CD_BLOOD_SPIKE_KEY))
            );

    public static final class_5321<class_1792> CD_BLOOD_CAGE_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("maskedsmp", "cd_blood_cage"));
    public static final class_1792 CD_BLOOD_CAGE =
            class_2378.method_39197(
                    class_7923.field_41178,
                    CD_BLOOD_CAGE_KEY,
                    new class_1792(new class_1792.class_1793().method_63686(CD_BLOOD_CAGE_KEY))
            );

    public static final class_2960 MASK_OF_BEDROCK_ID =
            class_2960.method_60655("maskedsmp", "mask_of_bedrock");

    public static final class_5321<class_1792> MASK_OF_BEDROCK_KEY =
            class_5321.method_29179(class_7924.field_41197, MASK_OF_BEDROCK_ID);

    public static final class_1792 MASK_OF_BEDROCK =
            class_2378.method_39197(
                    class_7923.field_41178,
                    MASK_OF_BEDROCK_KEY,
                    new MaskOfBedrockItem(
                            createMaskProperties(MASK_OF_BEDROCK_KEY, MASK_OF_BEDROCK_ID)
                    )
            );

    public static final class_5321<class_1792> CD_LOCKDOWN_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("maskedsmp", "cd_lockdown"));
    public static final class_1792 CD_LOCKDOWN =
            class_2378.method_39197(
                    class_7923.field_41178,
                    CD_LOCKDOWN_KEY,
                    new class_1792(new class_1792.class_1793().method_63686(CD_LOCKDOWN_KEY))
            );

    public static final class_5321<class_1792> CD_SHOCKWAVE_KEY =
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("maskedsmp", "cd_shockwave"));
    public static final class_1792 CD_SHOCKWAVE =
            class_2378.method_39197(
                    class_7923.field_41178,
                    CD_SHOCKWAVE_KEY,
                    new class_1792(new class_1792.class_1793().method_63686(CD_SHOCKWAVE_KEY))
            );

    /**
     * Has no body; calling it forces the class to load, which runs every registration above
     * exactly once.
     */
    public static void registerModItems() {
    }
}
