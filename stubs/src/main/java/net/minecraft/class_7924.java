// Plain stand-in for the game: the keys of the registries.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_1291>> STATUS_EFFECT = key("mob_effect");
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = key("entity_type");
    public static final class_5321<class_2378<class_1842>> POTION = key("potion");
    public static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = key("damage_type");

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.ofRegistry(class_2960.method_60655("minecraft", path));
    }
}
