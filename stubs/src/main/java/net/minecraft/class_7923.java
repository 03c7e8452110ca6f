// Plain stand-in for the game: the static registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 =
            new class_7922<>(class_7924.field_41197, class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.STATUS_EFFECT);
    public static final class_2378<class_1299<?>> ENTITY_TYPE = new class_2378<>(class_7924.ENTITY_TYPE);
    public static final class_2378<class_1842> POTION = new class_2378<>(class_7924.POTION);
}
