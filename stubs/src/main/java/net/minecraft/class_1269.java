// Plain stand-in for the game: the result of an interaction callback.
package net.minecraft;

public record class_1269(String name) {
    /**
     * Only PASS and FAIL exist here.
     */
    public static final class_1269 field_5811 = new class_1269("PASS");
    public static final class_1269 field_5814 = new class_1269("FAIL");
}
