// Plain stand-in for the game: equipment slots, with the player inventory index each one uses.
package net.minecraft;

public enum class_1304 {
    MAINHAND(-1), OFFHAND(40), field_6166(36), field_6172(37), field_6174(38), field_6169(39);

    private final int inventoryIndex;

    class_1304(int inventoryIndex) {
        this.inventoryIndex = inventoryIndex;
    }

    /** The player inventory index of this slot; the main hand follows the selected hotbar slot (-1). */
    public int inventoryIndex() { return inventoryIndex; }

    public boolean isArmor() { return inventoryIndex >= 36 && inventoryIndex <= 39; }
}
