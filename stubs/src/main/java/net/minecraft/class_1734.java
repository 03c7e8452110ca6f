// Plain stand-in for the game: the result slot of a crafting grid; taking from it counts as crafting.
package net.minecraft;

public class class_1734 extends class_1735 {
    public class_1734(class_1263 inventory, int index) {
        super(inventory, index, 0, 0);
    }

    /** The result slot has its own take step, as the game's does; here it is the slot's. */
    @Override public void method_7667(class_1657 player, class_1799 stack) {
        // No ingredients are consumed.
        super.method_7667(player, stack);
    }
}
