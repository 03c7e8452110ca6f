/*
 * Builds a named barrel whose container holds a fuller kit laid out in rows. Five enchanted tools
 * go in slots 0 to 4, four enchanted armor pieces in slots 9 to 12, and consumables in slots 18 to
 * 25. Slot 26 holds a second named barrel whose own contents come from buildTrimContainerBox.
 * Every enchanted piece starts its builder from the empty component field_49385 instead of from
 * the stack, and all enchantment holders come from one registry lookup made at the top of
 * buildContents. Each call returns newly built stacks.
 */
package name.modid.util;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9288;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class BarrelOfGearPlus {

    public static class_1799 buildBarrel(class_7225.class_7874 registries) {
        class_1799 barrel = new class_1799(class_1802.field_16307);
        // This is the same item as BarrelOfGear's barrel, but it also gets a display name through
        // field_49631.
        barrel.method_57379(class_9334.field_49631,
                class_2561.method_43470("§dDiamond Survival Gear+"));
        barrel.method_57379(class_9334.field_49622, buildContents(registries));
        return barrel;
    }

    /**
     * Slots 5 to 8 and 13 to 17 are never written, so they keep the list's filler value.
     */
    private static class_9288 buildContents(class_7225.class_7874 registries) {
        class_2371<class_1799> items =
                class_2371.method_10213(27, class_1799.field_8037);
        // The registry is fetched once and reused by every method_46747 call below, rather than
        // looked up per enchantment as in BarrelOfGear.
        class_7225.class_7226<class_1887> enchantments =
                registries.method_46762(class_7924.field_41265);
        int s = 0;

        // Fortune pickaxe
        {
            // The two pickaxe stacks differ only in name and in one enchantment: field_9130 at 3
            // here versus field_9099 at 1 below.
            class_1799 pick = new class_1799(class_1802.field_8377);
            pick.method_57379(class_9334.field_49631,
                    class_2561.method_43470("§bDiamond Pickaxe (Fortune)"));
            // Each item gets a fresh builder from the empty component, so nothing already on the
            // new stack is carried over.
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9131), 5);
            b.method_57547(enchantments.method_46747(class_1893.field_9130), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            pick.method_57379(class_9334.field_49633, b.method_57549());
            // Tools take slots 0 to 4 in block order: Fortune pick, Silk Touch pick, sword, axe,
            // shovel.
            items.set(s++, pick);
        }

        // Silk Touch pickaxe
        {
            class_1799 pick = new class_1799(class_1802.field_8377);
            pick.method_57379(class_9334.field_49631,
                    class_2561.method_43470("§bDiamond Pickaxe (Silk Touch)"));
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9131), 5);
            b.method_57547(enchantments.method_46747(class_1893.field_9099), 1);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            pick.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, pick);
        }

        // Sword
        {
            // Unlike the pickaxes, axe and shovel, the sword's builder gets no field_9131 entry.
            class_1799 sword = new class_1799(class_1802.field_8802);
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9118), 5);
            b.method_57547(enchantments.method_46747(class_1893.field_9110), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9124), 2);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            sword.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, sword);
        }

        // Axe
        {
            class_1799 axe = new class_1799(class_1802.field_8556);
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9131), 5);
            b.method_57547(enchantments.method_46747(class_1893.field_9118), 5);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            axe.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, axe);
        }

        // Shovel
        {
            class_1799 shovel = new class_1799(class_1802.field_8250);
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9131), 5);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            shovel.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, shovel);
        }

        // armor
        s = 9;

        // Helmet
        {
            // s was reset to 9 just above, so armor begins on the second row and slots 5 to 8 stay
            // empty, and these four blocks fill slots 9 to 12.
            class_1799 helmet = new class_1799(class_1802.field_8805);
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9111), 4);
            b.method_57547(enchantments.method_46747(class_1893.field_9127), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9105), 1);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            helmet.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, helmet);
        }

        // Chestplate
        {
            // Every armor block shares the field_9111, field_9119 and field_9101 trio, and the
            // other three pieces add their own extras on top of it.
            class_1799 chestplate = new class_1799(class_1802.field_8058);
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9111), 4);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            chestplate.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, chestplate);
        }

        // Leggings
        {
            class_1799 leggings = new class_1799(class_1802.field_8348);
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9111), 4);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_38223), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            leggings.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, leggings);
        }

        // Boots
        {
            class_1799 boots = new class_1799(class_1802.field_8285);
            class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
            b.method_57547(enchantments.method_46747(class_1893.field_9111), 4);
            b.method_57547(enchantments.method_46747(class_1893.field_9129), 4);
            b.method_57547(enchantments.method_46747(class_1893.field_9128), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9119), 3);
            b.method_57547(enchantments.method_46747(class_1893.field_9101), 1);
            boots.method_57379(class_9334.field_49633, b.method_57549());
            items.set(s++, boots);
        }

        // Jumps to the third row, leaving slots 13 to 17 empty, and the nine entries that follow
        // fill slots 18 to 26 exactly.
        s = 18;
        {
            class_1799 pot = new class_1799(class_1802.field_8436);
            // The potion contents component is set directly on a plain stack here, instead of
            // through a factory as in BarrelOfGear.
            pot.method_57379(class_9334.field_49651,
                    new class_1844(class_1847.field_8980));
            items.set(s++, pot);
        }
        // Plain stacks with counts from 1 to 64 fill slots 19 to 25 in order.
        items.set(s++, new class_1799(class_1802.field_8176, 64));
        items.set(s++, new class_1799(class_1802.field_8634, 16));
        items.set(s++, new class_1799(class_1802.field_8071, 64));
        items.set(s++, new class_1799(class_1802.field_8367, 8));
        items.set(s++, new class_1799(class_1802.field_8705, 1));
        items.set(s++, new class_1799(class_1802.field_8782, 1));
        items.set(s++, new class_1799(class_1802.field_8465, 4));
        // This is slot 26, the last one, and another s++ entry after it would overflow the fixed
        // 27-slot list.
        items.set(s++, buildTrimContainerBox());

        return class_9288.method_57493(items);
    }

    /**
     * Builds a nested barrel of the same item with its own name and 27-slot container. Slots 0 to
     * 13 hold seven stacks of 4 followed by seven stacks of 64, and the rest stay empty.
     */
    private static class_1799 buildTrimContainerBox() {
        class_1799 box = new class_1799(class_1802.field_16307);
        box.method_57379(class_9334.field_49631,
                class_2561.method_43470("§dTrims & Treasures Box"));

        class_2371<class_1799> boxItems =
                class_2371.method_10213(27, class_1799.field_8037);
        int s = 0;
        boxItems.set(s++, new class_1799(class_1802.field_43198, 4));
        boxItems.set(s++, new class_1799(class_1802.field_41953, 4));
        boxItems.set(s++, new class_1799(class_1802.field_41951, 4));
        boxItems.set(s++, new class_1799(class_1802.field_41954, 4));
        boxItems.set(s++, new class_1799(class_1802.field_41955, 4));
        boxItems.set(s++, new class_1799(class_1802.field_41950, 4));
        boxItems.set(s++, new class_1799(class_1802.field_41952, 4));
        boxItems.set(s++, new class_1799(class_1802.field_8477,           64));
        boxItems.set(s++, new class_1799(class_1802.field_8687,           64));
        boxItems.set(s++, new class_1799(class_1802.field_27063,          64));
        boxItems.set(s++, new class_1799(class_1802.field_8155,           64));
        boxItems.set(s++, new class_1799(class_1802.field_8695,           64));
        boxItems.set(s++, new class_1799(class_1802.field_8725,           64));
        boxItems.set(s++, new class_1799(class_1802.field_8759,           64));

        // The finished inner container is stamped onto the box, which buildContents then places as
        // one stack in the outer barrel's last slot.
        box.method_57379(class_9334.field_49622,
                class_9288.method_57493(boxItems));
        return box;
    }
}
