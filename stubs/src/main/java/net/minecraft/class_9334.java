// Plain stand-in for the game: the data component kinds the mod uses.
package net.minecraft;

public final class class_9334 {
    /**
     * Only entity_data has a codec here; these kinds all have codecs in the game.
     */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name", null);
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data", null);
    public static final class_9331<class_9304> field_49633 = new class_9331<>("minecraft:enchantments", null);
    public static final class_9331<class_9288> field_49622 = new class_9331<>("minecraft:container", null);
    public static final class_9331<class_1844> field_49651 = new class_9331<>("minecraft:potion_contents", null);
    public static final class_9331<class_10192> field_54196 = new class_9331<>("minecraft:equippable", null);
    public static final class_9331<class_11580<class_1299<?>>> field_49609 =
            new class_9331<>("minecraft:entity_data", class_11580.CODEC);
}
