// Plain stand-in for the game: a coloured dust particle.
package net.minecraft;

public record class_2390(int color, float scale) implements class_2394 {
}
