// Plain stand-in for the game: a registry mapping ids to values, in registration order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key.method_29177(), value);
        return value;
    }

    @SuppressWarnings("unchecked")
    public class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.method_29177());
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(
                class_5321.method_29179((class_5321<class_2378<T>>) key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
        return entry;
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.registryKey().method_29177();
    }

    public T method_63535(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public boolean contains(class_2960 id) { return byId.containsKey(id); }

    @Override public class_6880.class_6883<T> method_46747(class_5321<T> entryKey) {
        class_6880.class_6883<T> entry = byId.get(entryKey.method_29177());
        if (entry == null) throw new IllegalStateException("Missing key in " + key.method_29177() + ": " + entryKey.method_29177());
        return entry;
    }

    @Override public class_5321<? extends class_2378<T>> method_46765() { return key; }
}
