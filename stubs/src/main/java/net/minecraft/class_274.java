// Plain stand-in for the game: what a scoreboard objective counts.
package net.minecraft;

public record class_274(String name) {
    public static final class_274 field_1468 = new class_274("dummy");

    /** How a score is shown. */
    public enum class_275 {
        field_1472 // as an integer
    }
}
