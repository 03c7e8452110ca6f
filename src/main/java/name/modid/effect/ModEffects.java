/*
 * Registers the three effects in class_7923.field_41174 under the maskedsmp namespace and keeps
 * the returned class_6880 handles in static fields. Those fields stay null until register() has
 * run, so it must be called before any code reads BRITTLE, HEMORRHAGE or ROOTED.
 */
package name.modid.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModEffects {
    public static class_6880<class_1291> BRITTLE;
    public static class_6880<class_1291> HEMORRHAGE;
    public static class_6880<class_1291> ROOTED;

    public static void register() {
        BRITTLE = class_2378.method_47985(
                class_7923.field_41174,
                class_2960.method_60655("maskedsmp", "brittle"),
                new BrittleEffect()
        );

        HEMORRHAGE = class_2378.method_47985(
                class_7923.field_41174,
                class_2960.method_60655("maskedsmp", "hemorrhage"),
                new HemorrhageEffect()
        );

        ROOTED = class_2378.method_47985(
                class_7923.field_41174,
                class_2960.method_60655("maskedsmp", "rooted"),
                new RootedEffect()
        );
    }
}
