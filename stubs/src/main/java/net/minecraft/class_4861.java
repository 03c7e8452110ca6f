// Plain stand-in for the game: a screen with two input slots and a result slot, used by one player.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    public final class_1657 field_22482;
    /**
     * The result slot shares this inventory; the game keeps it apart.
     */
    protected final class_1277 input = new class_1277(3);

    protected class_4861(class_1657 player) {
        this.field_22482 = player;
        for (int i = 0; i < 3; i++) addSlot(new class_1735(input, i, 0, 0));
    }

    public abstract void method_24928();
}
