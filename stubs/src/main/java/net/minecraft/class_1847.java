// Plain stand-in for the game: the potion kinds the mod puts into barrels.
package net.minecraft;

/**
 * Unlike the game's potions, each one here carries only its name and no status effects.
 */
public final class class_1847 {
    public static final class_6880<class_1842> field_8966 = register("strong_swiftness");
    public static final class_6880<class_1842> field_8969 = register("long_fire_resistance");
    public static final class_6880<class_1842> field_8977 = register("strong_regeneration");
    public static final class_6880<class_1842> field_8980 = register("strong_healing");
    public static final class_6880<class_1842> field_8993 = register("strong_strength");

    private static class_6880<class_1842> register(String path) {
        return class_2378.method_47985(class_7923.POTION, class_2960.method_60655("minecraft", path), new class_1842(path));
    }
}
