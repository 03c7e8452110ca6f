// Plain stand-in for the game: an armor material; the stand-in reads none of its numbers.
package net.minecraft;

import java.util.Map;

public final class class_1741 {
    public class_1741(int durability, Map<class_8051, Integer> defense, int enchantmentValue, class_6880<class_3414> equipSound,
                      float toughness, float knockbackResistance, class_6862<class_1792> repairIngredient, class_5321<class_10394> assetId) {
    }
}
