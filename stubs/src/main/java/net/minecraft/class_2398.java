// Plain stand-in for the game: the particle kinds the mod uses.
package net.minecraft;

/**
 * These kinds are plain objects and are not entered in any registry, unlike the game's.
 */
public final class class_2398 {
    public static final class_2400 field_11209 = new class_2400("minecraft:damage_indicator");
    public static final class_2396<class_2388> field_11217 = new class_2396<>("minecraft:block");
    public static final class_2396<class_2388> field_11206 = new class_2396<>("minecraft:falling_dust");
    public static final class_2400 field_11236 = new class_2400("minecraft:explosion");
    public static final class_2400 field_11221 = new class_2400("minecraft:explosion_emitter");
    public static final class_2400 field_11237 = new class_2400("minecraft:crit");
    public static final class_2400 field_11204 = new class_2400("minecraft:poof");
    public static final class_2400 field_11227 = new class_2400("minecraft:cloud");
    public static final class_2400 field_11251 = new class_2400("minecraft:large_smoke");
}
