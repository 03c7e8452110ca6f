// Plain stand-in for the game: makes damage sources.
package net.minecraft;

public class class_8109 {

    public class_1282 method_48829() { return new class_1282(class_8111.field_42347, null); }

    public class_1282 playerAttack(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, attacker); }
}
