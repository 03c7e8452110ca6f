// Plain stand-in for the game: the vanilla items the mod names (plain items; armor, tools, shield and elytra wear out).
package net.minecraft;

/**
 * Registers each item once, when the class loads, under the minecraft namespace with only a stack
 * size and, for armor, tools, shield and elytra, a durability. In the game these items also carry
 * default data components such as food, equippable, tool and rarity data, and this stub gives them
 * none. A stack of them therefore finds no such data on its item, and only the components put on
 * the stack itself are read.
 */
public final class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792.class_1793());
    public static final class_1792 field_16307 = register("barrel", new class_1792.class_1793());
    public static final class_1792 field_22018 = register("netherite_block", new class_1792.class_1793());
    public static final class_1792 field_22020 = register("netherite_ingot", new class_1792.class_1793());
    public static final class_1792 field_22021 = register("netherite_scrap", new class_1792.class_1793());
    public static final class_1792 field_22022 = register("netherite_sword", new class_1792.class_1793().maxDamage(2031));
    public static final class_1792 field_22023 = register("netherite_shovel", new class_1792.class_1793().maxDamage(2031));
    public static final class_1792 field_22024 = register("netherite_pickaxe", new class_1792.class_1793().maxDamage(2031));
    public static final class_1792 field_22025 = register("netherite_axe", new class_1792.class_1793().maxDamage(2031));
    public static final class_1792 field_22026 = register("netherite_hoe", new class_1792.class_1793().maxDamage(2031));
    public static final class_1792 field_22027 = register("netherite_helmet", new class_1792.class_1793().maxDamage(407));
    public static final class_1792 field_22028 = register("netherite_chestplate", new class_1792.class_1793().maxDamage(592));
    public static final class_1792 field_22029 = register("netherite_leggings", new class_1792.class_1793().maxDamage(555));
    public static final class_1792 field_22030 = register("netherite_boots", new class_1792.class_1793().maxDamage(481));
    public static final class_1792 field_8288 = register("totem_of_undying", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_22421 = register("crying_obsidian", new class_1792.class_1793());
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792.class_1793());
    public static final class_1792 field_38746 = register("echo_shard", new class_1792.class_1793());
    public static final class_1792 field_41950 = register("sentry_armor_trim_smithing_template", new class_1792.class_1793());
    public static final class_1792 field_41951 = register("dune_armor_trim_smithing_template", new class_1792.class_1793());
    public static final class_1792 field_41952 = register("coast_armor_trim_smithing_template", new class_1792.class_1793());
    public static final class_1792 field_41953 = register("wild_armor_trim_smithing_template", new class_1792.class_1793());
    public static final class_1792 field_41954 = register("ward_armor_trim_smithing_template", new class_1792.class_1793());
    public static final class_1792 field_41955 = register("eye_armor_trim_smithing_template", new class_1792.class_1793());
    public static final class_1792 field_43198 = register("netherite_upgrade_smithing_template", new class_1792.class_1793());
    public static final class_1792 field_49098 = register("wind_charge", new class_1792.class_1793());
    public static final class_1792 field_49813 = register("heavy_core", new class_1792.class_1793());
    public static final class_1792 field_8054 = register("gunpowder", new class_1792.class_1793());
    public static final class_1792 field_8071 = register("golden_carrot", new class_1792.class_1793());
    public static final class_1792 field_8086 = register("villager_spawn_egg", new class_1792.class_1793());
    public static final class_1792 field_8155 = register("quartz", new class_1792.class_1793());
    /**
     * In the game, cooked beef, golden carrots and both golden apples carry food data. Here they
     * carry none, so finishing using one of them only takes one from the stack, and a creative
     * player's stack does not shrink.
     */
    public static final class_1792 field_8176 = register("cooked_beef", new class_1792.class_1793());
    public static final class_1792 field_8281 = register("obsidian", new class_1792.class_1793());
    public static final class_1792 field_8287 = register("experience_bottle", new class_1792.class_1793());
    public static final class_1792 field_8367 = register("enchanted_golden_apple", new class_1792.class_1793());
    public static final class_1792 field_8436 = register("splash_potion", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8463 = register("golden_apple", new class_1792.class_1793());
    public static final class_1792 field_8465 = register("crafting_table", new class_1792.class_1793());
    public static final class_1792 field_8477 = register("diamond", new class_1792.class_1793());
    public static final class_1792 field_8494 = register("gold_block", new class_1792.class_1793());
    public static final class_1792 field_8583 = register("oak_log", new class_1792.class_1793());
    public static final class_1792 field_8603 = register("diamond_block", new class_1792.class_1793());
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8639 = register("firework_rocket", new class_1792.class_1793());
    public static final class_1792 field_8687 = register("emerald", new class_1792.class_1793());
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792.class_1793());
    public static final class_1792 field_8705 = register("water_bucket", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8725 = register("redstone", new class_1792.class_1793());
    public static final class_1792 field_8733 = register("emerald_block", new class_1792.class_1793());
    public static final class_1792 field_8759 = register("lapis_lazuli", new class_1792.class_1793());
    public static final class_1792 field_8773 = register("iron_block", new class_1792.class_1793());
    public static final class_1792 field_8782 = register("anvil", new class_1792.class_1793());
    public static final class_1792 field_8786 = register("cobweb", new class_1792.class_1793());
    public static final class_1792 field_8793 = register("redstone_block", new class_1792.class_1793());
    public static final class_1792 field_8831 = register("dirt", new class_1792.class_1793());
    public static final class_1792 field_8802 = register("diamond_sword", new class_1792.class_1793().maxDamage(1561));
    public static final class_1792 field_8556 = register("diamond_axe", new class_1792.class_1793().maxDamage(1561));
    public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1792.class_1793().maxDamage(1561));
    public static final class_1792 field_8250 = register("diamond_shovel", new class_1792.class_1793().maxDamage(1561));
    public static final class_1792 field_8805 = register("diamond_helmet", new class_1792.class_1793().maxDamage(363));
    public static final class_1792 field_8058 = register("diamond_chestplate", new class_1792.class_1793().maxDamage(528));
    public static final class_1792 field_8348 = register("diamond_leggings", new class_1792.class_1793().maxDamage(495));
    public static final class_1792 field_8285 = register("diamond_boots", new class_1792.class_1793().maxDamage(429));
    public static final class_1792 field_8255 = register("shield", new class_1792.class_1793().maxDamage(336));
    public static final class_1792 field_8833 = register("elytra", new class_1792.class_1793().maxDamage(432));

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(settings.method_63686(key)));
    }
}
