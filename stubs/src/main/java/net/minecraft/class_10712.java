// Plain stand-in for the game: which parts of a tooltip are shown (all of them here).
package net.minecraft;

public final class class_10712 {
    public static final class_10712 DEFAULT = new class_10712();

    private class_10712() {
    }
}
