// Plain stand-in for the game: the enchantments on a stack with their levels.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public Map<class_6880<class_1887>, Integer> levels() { return levels; }

    @Override public String toString() { return levels.toString(); }

    /** Builds a changed copy of a set of enchantments. */
    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 from) {
            this.levels = new LinkedHashMap<>(from.levels);
        }

        /**
         * A level above 255 is stored as given here, whereas the game's builder caps levels at
         * 255.
         */
        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, level);
        }

        public class_9304 method_57549() { return new class_9304(levels); }
    }
}
