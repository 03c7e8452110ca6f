/*
 * Defines one armor material for the mask from a durability constant, a single zero protection
 * entry, an equipment asset key and a repair item tag, all under the "modid" namespace.
 */
package name.modid.item;

import java.util.Map;

import net.minecraft.class_10191;
import net.minecraft.class_10394;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_8051;

public class ModArmorMaterials {
    public static final int BASE_DURABILITY = 15;

    public static final class_5321<class_10394> GOD_MASK_KEY =
    class_5321.method_29179(
        class_10191.field_55214,
        class_2960.method_60655("modid", "god_mask")
  );
  public static final class_6862<class_1792> REPAIRS_GOD_MASK =
        class_6862.method_40092(class_7923.field_41178.method_46765(), class_2960.method_60655("modid", "repairs_god_mask"));

    /**
     * Arguments run: durability, protection per armor type, enchantability, equip sound,
     * toughness, knockback resistance, repair tag and asset key. With zero protection, toughness
     * and resistance, the material adds no defence.
     */
    public static final class_1741 GOD_MASK = new class_1741(
        BASE_DURABILITY,  
        Map.of(class_8051.field_41934, 0), // protection values
        15,                       
        class_3417.field_21866,
        0.0f,                      // toughness
        0.0f,                     // knockbackResistance
        REPAIRS_GOD_MASK,
        GOD_MASK_KEY
    );
}
