/*
 * A class_1291 with no overrides, built from class_4081.field_18272 and 0xFF6600.
 */
package name.modid.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class BrittleEffect extends class_1291 {

    public BrittleEffect() {
        super(class_4081.field_18272, 0xFF6600);
    }
}
