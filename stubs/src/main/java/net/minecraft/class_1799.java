// Plain stand-in for the game: a stack of an item with a count, damage and data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.AIR || count <= 0;
    }

    /** The item; an empty stack is air. */
    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) (components.containsKey(type) ? components.get(type) : method_7909().components().get(type));
    }

    public <T> T method_58695(class_9331<T> type, T fallback) {
        T value = method_58694(type);
        return value != null ? value : fallback;
    }

    public boolean method_7963() { return !method_7960() && item.maxDamage() > 0; }

    public int damage() { return damage; }

    /** Wears the stack by the amount; it breaks at its durability. Creative players wear nothing. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || entity instanceof class_1657 player && player.method_68878()) return;
        // Adds the full amount; the game first lets Unbreaking cancel some of it.
        damage += amount;
        if (damage >= item.maxDamage()) count--;
    }

    /** Finishes using the stack (eating it); the item decides what is used up. */
    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return method_7909().method_7861(this, world, user);
    }

    /** Whether two stacks hold the same item with the same data, so they may share one slot. */
    public boolean canStackWith(class_1799 other) {
        return item == other.item && damage == other.damage && components.equals(other.components);
    }

    /** The tooltip: name, the item's lines, enchantments, then the advanced lines, then the tooltip event. */
    public List<class_2561> getTooltip(class_1792.class_9635 context, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        class_2561 customName = method_58694(class_9334.field_49631);
        lines.add(customName != null ? customName : class_2561.method_43470(method_7909().translationKey()));
        method_7909().method_67187(this, context, class_10712.DEFAULT, lines::add, type);
        method_58695(class_9334.field_49633, class_9304.field_49385).levels().forEach((enchantment, level) ->
                lines.add(class_2561.method_43470(enchantment.comp_349().name() + (level > 1 ? " " + level : ""))));
        if (type.advanced()) {
            lines.add(class_2561.method_43470(method_7909().toString()));
            Set<class_9331<?>> kinds = new LinkedHashSet<>(method_7909().components().keySet());
            kinds.addAll(components.keySet());
            lines.add(class_2561.method_43470(kinds.size() + " component(s)"));
        }
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    @Override public String toString() {
        if (method_7960()) return "empty";
        StringBuilder text = new StringBuilder(item + " x" + count);
        if (method_7963()) text.append(" durability ").append(item.maxDamage() - damage).append('/').append(item.maxDamage());
        components.forEach((type, value) -> text.append(" {").append(type).append(": ").append(value).append('}'));
        return text.toString();
    }
}
