/*
 * Builds a barrel item stack whose container component is filled with a fixed 27-slot kit.
 * buildContents places stacks one slot at a time, using potion for potion-carrying stacks and
 * enchanted to add enchantments. The registries argument is passed down so that each enchantment
 * key can be resolved to a holder. Every call builds new stacks.
 */
package name.modid.util;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2371;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9288;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class BarrelOfGear {

    // Build the barrel itemstack
    public static class_1799 buildBarrel(class_7225.class_7874 registries) {
        // A fresh stack is created on each call, and the container component is stamped on
        // afterwards.
        class_1799 barrel = new class_1799(class_1802.field_16307);

        // Stamp the pre-filled contents onto the barrel's container component
        barrel.method_57379(
                class_9334.field_49622,
                buildContents(registries)
        );

        return barrel;
    }

    // Helpers

    private static class_1799 potion(class_1792 baseItem,
                                     class_6880<class_1842> potionType) {
        // Delegates to class_1844's static factory with the base item and potion holder, so no
        // registries are needed here.
        return class_1844.method_57400(baseItem, potionType);
    }

    /**
     * Looks up the registry for field_41265 in registries and asks it for the holder of key,
     * because the enchantment builder takes a holder rather than a bare key.
     */
    private static class_6880<class_1887> _enchHolder(class_7225.class_7874 registries,
                                                      class_5321<class_1887> key) {
        return registries.method_46762(class_7924.field_41265)
                .method_46747(key);
    }

    // pairs alternate enchantment key and level
    private static class_1799 enchanted(class_7225.class_7874 registries,
                                         class_1799 stack, Object... pairs) {
        // Seeds the builder from the stack's current value of this component, with field_49385 as
        // the fallback, so enchantments already on the stack are kept.
        class_9304.class_9305 mutable =
                new class_9304.class_9305(stack.method_58695(
                        class_9334.field_49633, class_9304.field_49385));
        // Steps by two over key-level pairs. An odd-length pairs array throws
        // ArrayIndexOutOfBoundsException at pairs[i + 1], and a wrong type in either position
        // throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            @SuppressWarnings("unchecked")
            class_5321<class_1887> key = (class_5321<class_1887>) pairs[i];
            int level = (Integer) pairs[i + 1];
            // For example, the field_8285 call passes five pairs, so this runs five times, from
            // field_9111 at 4 through field_9129 at 4.
            mutable.method_57547(_enchHolder(registries, key), level);
        }
        // Writes the finished component back and returns the same stack, so the call can sit
        // inline inside items.set.
        stack.method_57379(class_9334.field_49633, mutable.method_57549());
        return stack;
    }

    // Contents

    private static class_9288 buildContents(class_7225.class_7874 registries) {
        // The fixed 27-entry list is pre-filled with field_8037, so any slot never set keeps that
        // filler.
        class_2371<class_1799> items =
                class_2371.method_10213(27, class_1799.field_8037);
        // s is post-incremented after each placement, so it always names the next free slot.
        int s = 0;

        items.set(s++, new class_1799(class_1802.field_8786, 64));
        items.set(s++, new class_1799(class_1802.field_8634, 16));
        items.set(s++, new class_1799(class_1802.field_8634, 16));
        items.set(s++, new class_1799(class_1802.field_8463, 64));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8969));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8966));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8993));
        items.set(s++, enchanted(registries, new class_1799(class_1802.field_8285),
                class_1893.field_9111, 4, class_1893.field_9119, 3, class_1893.field_9101, 1,
                class_1893.field_9128, 3, class_1893.field_9129, 4));
        items.set(s++, enchanted(registries, new class_1799(class_1802.field_8058),
                class_1893.field_9111, 4, class_1893.field_9119, 3, class_1893.field_9101, 1));
        items.set(s++, enchanted(registries, new class_1799(class_1802.field_8255),
                class_1893.field_9119, 3, class_1893.field_9101, 1));
        items.set(s++, new class_1799(class_1802.field_8287, 64));
        items.set(s++, new class_1799(class_1802.field_49098, 64));
        items.set(s++, new class_1799(class_1802.field_8463, 64));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8969));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8966));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8993));
        items.set(s++, enchanted(registries, new class_1799(class_1802.field_8348),
                class_1893.field_9111, 4, class_1893.field_9119, 3, class_1893.field_9101, 1,
                class_1893.field_38223, 3));
        items.set(s++, enchanted(registries, new class_1799(class_1802.field_8805),
                class_1893.field_9111, 4, class_1893.field_9119, 3, class_1893.field_9101, 1,
                class_1893.field_9127, 3, class_1893.field_9105, 1));
        items.set(s++, new class_1799(class_1802.field_8705, 1));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8977));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8977));
        items.set(s++, new class_1799(class_1802.field_8583, 64));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8969));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8966));
        items.set(s++, potion(class_1802.field_8436, class_1847.field_8993));
        items.set(s++, enchanted(registries, new class_1799(class_1802.field_8802),
                class_1893.field_9118, 5, class_1893.field_9119, 3, class_1893.field_9101, 1,
                class_1893.field_9110, 3, class_1893.field_9124, 2));
        // The twenty-six s++ calls above fill slots 0 to 25, so this last call writes slot 26
        // without incrementing, and one more entry would run past the 27-slot list.
        items.set(s,   enchanted(registries, new class_1799(class_1802.field_8556),
                class_1893.field_9118, 5, class_1893.field_9131, 5, class_1893.field_9119, 3,
                class_1893.field_9101, 1, class_1893.field_9130, 3));

        // Wraps the list into the container component value that buildBarrel stamps onto the
        // barrel.
        return class_9288.method_57493(items);
    }
}
