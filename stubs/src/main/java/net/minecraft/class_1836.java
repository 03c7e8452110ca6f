// Plain stand-in for the game: the basic or the advanced tooltip.
package net.minecraft;

public record class_1836(boolean advanced) {
    public static final class_1836 ADVANCED = new class_1836(true);
}
