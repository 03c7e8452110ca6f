// Plain stand-in for the game: a potion kind.
package net.minecraft;

public record class_1842(String name) {
}
