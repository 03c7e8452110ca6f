// Plain stand-in for the game: a block, known by its id.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState;

    public class_2248(String id) {
        this.defaultState = new class_2680(id);
    }

    public class_2680 method_9564() { return defaultState; }
}
