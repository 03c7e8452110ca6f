// Plain stand-in for the game: the keys of the damage kinds the mod and the host use.
package net.minecraft;

public final class class_8111 {
    public static final class_5321<class_8110> field_42347 = key("out_of_world");
    public static final class_5321<class_8110> PLAYER_ATTACK = key("player_attack");

    private static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.DAMAGE_TYPE, class_2960.method_60655("minecraft", path));
    }
}
