// Plain stand-in for the game: a compound of named values (strings, numbers, booleans, compounds, lists).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    public void method_10566(String key, class_2520 value) { values.put(key, value); }

    /**
     * Only a stored boolean matches here, while the game keeps booleans as bytes and reads any
     * number, with non-zero as true.
     */
    public Optional<Boolean> method_10577(String key) {
        return values.get(key) instanceof Boolean b ? Optional.of(b) : Optional.empty();
    }

    public Object get(String key) { return values.get(key); }

    @Override public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 e ? e.copy() : value));
        return copy;
    }

    @Override public String toString() {
        StringBuilder text = new StringBuilder("{");
        values.forEach((key, value) -> text.append(text.length() > 1 ? "," : "").append(key).append(':')
                .append(value instanceof String s ? '"' + s + '"' : value));
        return text.append('}').toString();
    }
}
