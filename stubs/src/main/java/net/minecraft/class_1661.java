// Plain stand-in for the game: a player's 41 slots (0-35 main with the hotbar at 0-8, 36-39 armor feet to head, 40 offhand).
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    private final class_1799[] stacks = new class_1799[41];
    private int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override public int method_5439() { return stacks.length; }

    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }

    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }

    public int method_67532() { return selectedSlot; }

    public void method_61496(int slot) { selectedSlot = slot; }

    /**
     * Puts the stack into the main slots: first onto stacks of the same kind, then into empty slots. The
     * stack keeps what did not fit; true when all of it went in.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Only slots 0-35, in order; the game first tops up the selected slot and the offhand.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 slot = stacks[i];
            if (!slot.method_7960() && slot.canStackWith(stack)) {
                int moved = Math.min(stack.method_7947(), stack.method_7909().maxCount() - slot.method_7947());
                if (moved <= 0) continue;
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) {
                int moved = Math.min(stack.method_7947(), stack.method_7909().maxCount());
                class_1799 placed = stack.method_7972();
                placed.method_7939(moved);
                stacks[i] = placed;
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        return stack.method_7960();
    }
}
