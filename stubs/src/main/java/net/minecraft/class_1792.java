// Plain stand-in for the game: an item kind with its settings and its overridable hooks.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class class_1792 {
    private final class_5321<class_1792> key;
    private final int maxCount;
    private final int maxDamage;
    private final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.key = Objects.requireNonNull(settings.key, "Item id not set");
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.components = Map.copyOf(settings.components);
    }

    /** Called each tick for a stack worn or held in an equipment slot. */
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
    }

    /** Adds this item's own lines to a tooltip. */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
    }

    /** Finishes using (eating) a stack: one of it is used up. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Uses one up for any item; the game uses up only food and other consumables.
        if (!(user instanceof class_1657 player && player.method_68878())) stack.method_7939(stack.method_7947() - 1);
        return stack;
    }

    public int maxCount() { return maxCount; }

    public int maxDamage() { return maxDamage; }

    public Map<class_9331<?>, Object> components() { return components; }

    public String translationKey() {
        return "item." + key.method_29177().getNamespace() + "." + key.method_29177().getPath();
    }

    @Override public String toString() { return key.method_29177().toString(); }

    /** The settings an item is made from. */
    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private int maxDamage;
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793 method_7889(int count) {
            this.maxCount = count;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /** Makes the item damageable with this durability; such items stack to one. */
        public class_1793 maxDamage(int durability) {
            this.maxDamage = durability;
            this.maxCount = 1;
            return this;
        }
    }

    /** What a tooltip is built in. */
    public static final class class_9635 {
        public static final class_9635 DEFAULT = new class_9635();

        private class_9635() {
        }
    }
}
