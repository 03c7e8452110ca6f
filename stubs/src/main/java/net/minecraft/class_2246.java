// Plain stand-in for the game: the blocks the mod and the host name.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10340 = new class_2248("minecraft:stone");
    public static final class_2248 field_28686 = new class_2248("minecraft:pointed_dripstone");
    public static final class_2248 COBWEB = new class_2248("minecraft:cobweb");
    public static final class_2248 AIR = new class_2248("minecraft:air");
}
