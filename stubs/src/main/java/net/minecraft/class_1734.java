// Plain stand-in for the game: the result slot of a crafting grid; taking from it counts as crafting.
package net.minecraft;

public class class_1734 extends class_1735 {
    private int crafted;

    public class_1734(class_1263 inventory, int index) {
        super(inventory, index, 0, 0);
    }

    @Override public void method_7667(class_1657 player, class_1799 stack) {
        crafted += stack.method_7947();
    }

    public int crafted() { return crafted; }
}
