// Plain stand-in for the game: a status effect; its per-tick hook does nothing unless a subclass says so.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }

    /** Whether the per-tick hook runs at this remaining duration and amplifier. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** The per-tick hook; false removes the effect. */
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        return true;
    }
}
