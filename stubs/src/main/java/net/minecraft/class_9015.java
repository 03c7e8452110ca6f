// Plain stand-in for the game: something that holds scores, known by its name.
package net.minecraft;

public interface class_9015 {
    String name();

    static class_9015 method_55422(String name) {
        return () -> name;
    }
}
