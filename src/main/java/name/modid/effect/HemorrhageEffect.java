/*
 * A class_1291 with no overrides, built from class_4081.field_18272 and 0x8B008B.
 */
package name.modid.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class HemorrhageEffect extends class_1291 {

    public HemorrhageEffect() {
        super(class_4081.field_18272, 0x8B008B);
    }
}
