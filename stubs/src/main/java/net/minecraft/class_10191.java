// Plain stand-in for the game: the registry key of equipment assets.
package net.minecraft;

public final class class_10191 {
    public static final class_5321<class_2378<class_10394>> field_55214 =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "equipment_asset"));
}
