// Plain stand-in for the game: a coloured dust particle; with no renderer, only its count matters.
package net.minecraft;

public final class class_2390 implements class_2394 {
    public class_2390(int color, float scale) {
    }
}
