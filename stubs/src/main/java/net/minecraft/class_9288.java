// Plain stand-in for the game: the stacks stored inside a container item.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9288 {
    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    public static class_9288 method_57493(List<class_1799> stacks) {
        List<class_1799> copies = new ArrayList<>();
        for (class_1799 stack : stacks) copies.add(stack.method_7972());
        return new class_9288(List.copyOf(copies));
    }

    public List<class_1799> stacks() { return stacks; }

    @Override public String toString() {
        List<String> filled = new ArrayList<>();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).method_7960()) filled.add(i + ": " + stacks.get(i));
        }
        return "[" + String.join("; ", filled) + "]";
    }
}
