/*
 * Builds one container item stack whose contents component holds 27 filled slots: a spawn egg
 * carrying villager entity data, then a stack of 64 of one item, then stacks of 64 of another item
 * in every remaining slot. The call path is buildBarrel, then buildContents, then
 * createGodVillagerEgg, which collects trade compounds from the three recipe helpers into a
 * Recipes list. Every recipe compound has the same shape: buy, sell, maxUses, uses set to 0 and
 * rewardExp set to false. The finished entity compound is decoded through the entity-data
 * component's codec before it is attached to the egg.
 */
package name.modid.util;

import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_11580;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2561;
import net.minecraft.class_7225;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

public class BarrelOfTrades {

    /**
     * A new stack is built on each call. The contents component from buildContents is set on the
     * stack after it is created.
     */
    public static class_1799 buildBarrel(class_7225.class_7874 registries) {
        class_1799 barrel = new class_1799(class_1802.field_16307);
        barrel.method_57379(class_9334.field_49622, buildContents());
        return barrel;
    }

    private static class_1799 createGodVillagerEgg() {
        class_1799 egg = new class_1799(class_1802.field_8086);
        // This name component applies to the egg item. The CustomName string inside entityTag is a
        // separate value and belongs to the spawned villager.
        egg.method_57379(class_9334.field_49631, class_2561.method_43470("GOD VILLAGER"));

        // The "id" entry tells the codec which entity type to decode. Xp 250 and the nested level
        // 5 set the villager's trading progress.
        class_2487 entityTag = new class_2487();
        entityTag.method_10582("id", "minecraft:villager");
        entityTag.method_10569("Xp", 250);
        entityTag.method_10582("CustomName", "GOD VILLAGER");
        entityTag.method_10556("CustomNameVisible", true);

        class_2487 villagerData = new class_2487();
        villagerData.method_10582("profession", "minecraft:librarian");
        villagerData.method_10582("type", "minecraft:plains");
        villagerData.method_10569("level", 5);
        entityTag.method_10566("VillagerData", villagerData);

        // Offers wraps a Recipes list. Trades are added in list order, so the order of the add
        // calls below is the order the trades are listed.
        class_2487 offers = new class_2487();
        class_2499 recipes = new class_2499();

        recipes.add(createSingleBookTrade("minecraft:sharpness", 5));
        recipes.add(createSingleBookTrade("minecraft:fire_aspect", 2));
        recipes.add(createSingleBookTrade("minecraft:efficiency", 5));
        recipes.add(createSingleBookTrade("minecraft:fortune", 3));
        recipes.add(createSingleBookTrade("minecraft:mending", 1));
        recipes.add(createSingleBookTrade("minecraft:unbreaking", 3));
        recipes.add(createSingleBookTrade("minecraft:silk_touch", 1));

        recipes.add(createSingleBookTrade("minecraft:looting", 3));
        recipes.add(createSingleBookTrade("minecraft:knockback", 2));
        recipes.add(createSingleBookTrade("minecraft:sweeping_edge", 3));

        recipes.add(createSingleBookTrade("minecraft:feather_falling", 4));
        recipes.add(createSingleBookTrade("minecraft:depth_strider", 3));
        recipes.add(createSingleBookTrade("minecraft:respiration", 3));
        recipes.add(createSingleBookTrade("minecraft:aqua_affinity", 1));
        recipes.add(createSingleBookTrade("minecraft:swift_sneak", 3));

        recipes.add(createSingleBookTrade("minecraft:quick_charge", 3));
        recipes.add(createSingleBookTrade("minecraft:piercing", 4));
        recipes.add(createSingleBookTrade("minecraft:multishot", 1));

        recipes.add(createSingleBookTrade("minecraft:power", 5));
        recipes.add(createSingleBookTrade("minecraft:infinity", 1));
        recipes.add(createSingleBookTrade("minecraft:punch", 2));
        recipes.add(createSingleBookTrade("minecraft:flame", 1));

        // HashMap iteration order is undefined, but that has no effect here. All four entries end
        // up in one stored_enchantments compound, giving a single book with four protection types
        // at level 4.
        Map<String, Integer> megaProtMap = new HashMap<>();
        megaProtMap.put("minecraft:protection", 4);
        megaProtMap.put("minecraft:fire_protection", 4);
        megaProtMap.put("minecraft:blast_protection", 4);
        megaProtMap.put("minecraft:projectile_protection", 4);
        recipes.add(createMultiBookTrade(megaProtMap));
        // The result matches createSingleBookTrade("minecraft:protection", 4): a book with only
        // protection 4.
        recipes.add(createLayeredBookTrade());

        recipes.add(createCustomTrade("minecraft:emerald", 1, "minecraft:enchanted_golden_apple", 10, 9999999));
        recipes.add(createCustomTrade("minecraft:emerald", 1, "minecraft:golden_apple", 16, 9999999));
        recipes.add(createCustomTrade("minecraft:dirt", 1, "minecraft:diamond_block", 64, 9999999));
        // A maxUses of 1 allows this trade to be completed once, unlike the 9999999 limit on the
        // trades above.
        recipes.add(createCustomTrade("minecraft:dirt", 1, "maskedsmp:mask_of_bloodlust", 1, 1));


        offers.method_10566("Recipes", recipes);
        entityTag.method_10566("Offers", offers);

        // The tag is parsed with NBT ops. On a decode error, result() is empty and ifPresent does
        // nothing, so the egg is returned without entity data instead of an exception being
        // thrown.
        DataResult<class_11580<class_1299<?>>> parseResult = class_9334.field_49609.method_57875()
                .parse(class_2509.field_11560, entityTag);
        parseResult.result().ifPresent(typedEntityData -> egg.method_57379(class_9334.field_49609, typedEntityData));

        return egg;
    }

    /**
     * Wrapping one enchantment in a one-entry map lets single and multi-enchantment books share
     * one recipe layout.
     */
    private static class_2487 createSingleBookTrade(String enchantId, int level) {
        Map<String, Integer> singleMap = new HashMap<>();
        singleMap.put(enchantId, level);
        return createMultiBookTrade(singleMap);
    }

    /**
     * Each map entry becomes an int entry keyed by enchantment id under
     * components/minecraft:stored_enchantments. Map keys are unique, so an id cannot appear twice.
     * An empty map yields a book whose stored-enchantment compound is empty.
     */
    private static class_2487 createMultiBookTrade(Map<String, Integer> enchantments) {
        class_2487 recipe = new class_2487();
        class_2487 buyItem = new class_2487();
        buyItem.method_10582("id", "minecraft:dirt");
        buyItem.method_10569("count", 1);
        recipe.method_10566("buy", buyItem);
        class_2487 sellItem = new class_2487();
        sellItem.method_10582("id", "minecraft:enchanted_book");
        sellItem.method_10569("count", 1);
        class_2487 components = new class_2487();
        class_2487 storedEnchants = new class_2487();
        for (Map.Entry<String, Integer> entry : enchantments.entrySet()) {
            storedEnchants.method_10569(entry.getKey(), entry.getValue());
        }
        components.method_10566("minecraft:stored_enchantments", storedEnchants);
        sellItem.method_10566("components", components);
        recipe.method_10566("sell", sellItem);
        // A very large maxUses combined with uses 0 means the trade starts available. Setting
        // rewardExp to false turns off the experience reward for trading.
        recipe.method_10569("maxUses", 9999999);
        recipe.method_10569("uses", 0);
        recipe.method_10556("rewardExp", false);
        return recipe;
    }

    private static class_2487 createLayeredBookTrade() {
        class_2487 recipe = new class_2487();
        class_2487 buyItem = new class_2487();
        buyItem.method_10582("id", "minecraft:dirt");
        buyItem.method_10569("count", 1);
        recipe.method_10566("buy", buyItem);
        class_2487 sellItem = new class_2487();
        sellItem.method_10582("id", "minecraft:enchanted_book");
        sellItem.method_10569("count", 1);
        class_2487 components = new class_2487();
        class_2487 storedEnchants = new class_2487();
        storedEnchants.method_10569("minecraft:protection", 4);
        components.method_10566("minecraft:stored_enchantments", storedEnchants);
        sellItem.method_10566("components", components);
        recipe.method_10566("sell", sellItem);
        recipe.method_10569("maxUses", 9999999);
        recipe.method_10569("uses", 0);
        recipe.method_10556("rewardExp", false);
        return recipe;
    }

    /**
     * No components are written, so the sold item is plain. Counts pass through unchanged; for
     * example, ("minecraft:dirt", 1, "minecraft:diamond_block", 64, 9999999) means 1 dirt buys 64
     * diamond blocks.
     */
    private static class_2487 createCustomTrade(String buyId, int buyCount, String sellId, int sellCount, int maxUses) {
        class_2487 recipe = new class_2487();
        class_2487 buyItem = new class_2487();
        buyItem.method_10582("id", buyId);
        buyItem.method_10569("count", buyCount);
        recipe.method_10566("buy", buyItem);
        class_2487 sellItem = new class_2487();
        sellItem.method_10582("id", sellId);
        sellItem.method_10569("count", sellCount);
        recipe.method_10566("sell", sellItem);
        recipe.method_10569("maxUses", maxUses);
        recipe.method_10569("uses", 0);
        recipe.method_10556("rewardExp", false);
        return recipe;
    }

    /**
     * The list starts with 27 copies of the empty-stack constant. Slot 0 gets the egg and slot 1
     * gets the first 64-stack. The loop then fills indices 2 through 26, which is 25 more slots,
     * so no slot stays empty.
     */
    private static class_9288 buildContents() {
        class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
        int slot = 0;

        items.set(slot++, createGodVillagerEgg());

        items.set(slot++, new class_1799(class_1802.field_8831, 64));

        for (int i = slot; i < 27; i++) {
            items.set(i, new class_1799(class_1802.field_8733, 64));
        }

        // The filled list is wrapped into the contents component that buildBarrel sets on the
        // item.
        return class_9288.method_57493(items);
    }
}
