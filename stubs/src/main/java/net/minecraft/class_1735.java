// Plain stand-in for the game: one slot of a screen, showing one index of an inventory.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
    }

    public int method_34266() { return index; }

    public class_1799 method_7677() { return field_7871.method_5438(index); }

    public void method_7673(class_1799 stack) { field_7871.method_5447(index, stack); }

    /** Whether the player may take the stack out; any player may by default. */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** Called once a stack has been taken out of this slot. */
    public void method_7667(class_1657 player, class_1799 stack) {
    }
}
