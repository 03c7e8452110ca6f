// Plain stand-in for the game: reads the keyboard.
package net.minecraft;

public final class class_3675 {

    public static boolean method_15987(class_1041 window, int key) {
        // Reads a flag the host sets; the game asks GLFW.
        return window.isKeyHeld(key);
    }

    /** Kinds of input. */
    public enum class_307 {
        field_1668 // keyboard key
    }
}
