// Plain stand-in for the game: the vanilla status effects the mod uses (plain effects, no behaviour of their own).
package net.minecraft;

/**
 * Effects here are plain class_1291 instances without behaviour: regeneration, wither and
 * saturation do nothing, unlike Minecraft, where they heal, hurt or feed.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5898 = register("absorption", class_4081.field_18271, 0x2552A5);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", class_4081.field_18272, 0x4A4217);
    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272, 0x8BAFE0);
    public static final class_6880<class_1291> field_5910 = register("strength", class_4081.field_18271, 0xFFC700);
    public static final class_6880<class_1291> field_5914 = register("health_boost", class_4081.field_18271, 0xF87D23);
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", class_4081.field_18271, 0xFF9900);
    public static final class_6880<class_1291> field_5919 = register("blindness", class_4081.field_18272, 0x1F1F23);
    public static final class_6880<class_1291> field_5920 = register("wither", class_4081.field_18272, 0x736156);
    public static final class_6880<class_1291> field_5922 = register("saturation", class_4081.field_18271, 0xF82423);
    public static final class_6880<class_1291> field_5924 = register("regeneration", class_4081.field_18271, 0xCD5CAB);

    private static class_6880<class_1291> register(String path, class_4081 category, int color) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", path), new class_1291(category, color));
    }
}
