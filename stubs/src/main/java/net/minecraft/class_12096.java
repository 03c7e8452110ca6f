// Plain stand-in for the game: a permission level of a command source.
package net.minecraft;

public record class_12096(int level) {
    public static final class_12096 field_63208 = new class_12096(4);
}
