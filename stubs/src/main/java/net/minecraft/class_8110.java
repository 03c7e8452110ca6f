// Plain stand-in for the game: a kind of damage, known by its key.
package net.minecraft;

public final class class_8110 {
    private class_8110() {
    }
}
