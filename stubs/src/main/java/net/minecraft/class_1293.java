// Plain stand-in for the game: an effect on an entity with its remaining ticks and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> type() { return type; }

    public int method_5584() { return duration; }

    public int method_5578() { return amplifier; }

    /** One tick of the effect: its hook when due, then one tick less; false once it is over. */
    boolean tick(class_3218 world, class_1309 entity) {
        class_1291 effect = type.comp_349();
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(world, entity, amplifier)) return false;
        // A duration of -1 ends at once here, while the game keeps it forever.
        return --duration > 0;
    }

    @Override public String toString() {
        return type + " " + (amplifier + 1) + " " + duration + "t";
    }
}
