// Plain stand-in for the game: a permission level of a command source; the stand-in checks none.
package net.minecraft;

public final class class_12096 {
    public static final class_12096 field_63208 = new class_12096();
}
