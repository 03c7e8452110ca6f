// Plain stand-in for the game: the anvil screen; its result is the first input renamed.
package net.minecraft;

public class class_1706 extends class_4861 {
    private String field_7774;

    public class_1706(class_1657 player) {
        super(player);
    }

    public void setNewItemName(String name) {
        this.field_7774 = name;
        method_24928();
    }

    /**
     * Renames only; the game also charges levels.
     */
    @Override public void method_24928() {
        class_1799 input = method_7611(0).method_7677();
        class_1799 result = input.method_7972();
        if (!input.method_7960() && field_7774 != null && !field_7774.isBlank()) {
            result.method_57379(class_9334.field_49631, class_2561.method_43470(field_7774));
        }
        method_7611(2).method_7673(input.method_7960() ? class_1799.field_8037 : result);
    }
}
