// Plain stand-in for the game: the keys of the enchantments the mod names, and their registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys of vanilla enchantments, each paired with an English display name. In the game,
 * enchantments come from data with levels, costs, slots and effects. The registry built here holds
 * only those names.
 */
public final class class_1893 {
    private static final Map<class_5321<class_1887>, String> NAMES = new LinkedHashMap<>();
    public static final class_5321<class_1887> field_9113 = key("binding_curse", "Curse of Binding");
    public static final class_5321<class_1887> field_9111 = key("protection", "Protection");
    public static final class_5321<class_1887> field_9119 = key("unbreaking", "Unbreaking");
    public static final class_5321<class_1887> field_9101 = key("mending", "Mending");
    public static final class_5321<class_1887> field_9128 = key("depth_strider", "Depth Strider");
    public static final class_5321<class_1887> field_9129 = key("feather_falling", "Feather Falling");
    public static final class_5321<class_1887> field_38223 = key("swift_sneak", "Swift Sneak");
    public static final class_5321<class_1887> field_9127 = key("respiration", "Respiration");
    public static final class_5321<class_1887> field_9105 = key("aqua_affinity", "Aqua Affinity");
    public static final class_5321<class_1887> field_9118 = key("sharpness", "Sharpness");
    public static final class_5321<class_1887> field_9110 = key("looting", "Looting");
    public static final class_5321<class_1887> field_9124 = key("fire_aspect", "Fire Aspect");
    public static final class_5321<class_1887> field_9131 = key("efficiency", "Efficiency");
    public static final class_5321<class_1887> field_9130 = key("fortune", "Fortune");
    public static final class_5321<class_1887> field_9099 = key("silk_touch", "Silk Touch");

    private static class_5321<class_1887> key(String path, String name) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", path));
        NAMES.put(key, name);
        return key;
    }

    /** A fresh enchantment registry, as a server loads it from its data. */
    public static class_2378<class_1887> createRegistry() {
        class_2378<class_1887> registry = new class_2378<>(class_7924.field_41265);
        NAMES.forEach((key, name) -> registry.add(key.method_29177(), new class_1887(name)));
        return registry;
    }
}
