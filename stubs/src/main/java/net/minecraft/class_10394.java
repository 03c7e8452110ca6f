// Plain stand-in for the game: an equipment asset (the look of worn gear), known only by its key.
package net.minecraft;

public final class class_10394 {
    private class_10394() {
    }
}
