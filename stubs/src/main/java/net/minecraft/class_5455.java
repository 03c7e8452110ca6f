// Plain stand-in for the game: the server's data-driven registries (here the enchantments).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only registries passed to add, not all the game's data-driven registries.
 */
public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public <T> class_5455 add(class_2378<T> registry) {
        registries.put(registry.method_46765(), registry);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> key) {
        class_2378<T> registry = (class_2378<T>) registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.method_29177());
        return registry;
    }

    @Override public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<T>> key) {
        return method_30530(key);
    }
}
