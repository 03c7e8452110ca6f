// Plain stand-in for the game: a named tag of registry values; nothing here asks what it holds.
package net.minecraft;

public final class class_6862<T> {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        // Arguments are ignored; each call gives a tag equal only to itself.
        return new class_6862<>();
    }
}
