// Plain stand-in for the game: an enchantment, known by its display name.
package net.minecraft;

public record class_1887(String name) {
}
