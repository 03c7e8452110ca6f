// Plain stand-in for the game: the sound events the mod plays (sounds are only counted).
package net.minecraft;

public final class class_3417 {
    /**
     * Sound events here are bare objects named after their fields and registered nowhere, while
     * the game's carry sound ids and sit in the sound registry.
     */
    public static final class_3414 field_14550 = new class_3414("field_14550");
    public static final class_3414 field_14588 = new class_3414("field_14588");
    public static final class_3414 field_14703 = new class_3414("field_14703");
    public static final class_3414 field_14742 = new class_3414("field_14742");
    public static final class_3414 field_14792 = new class_3414("field_14792");
    public static final class_3414 field_14819 = new class_3414("field_14819");
    public static final class_3414 field_14833 = new class_3414("field_14833");
    public static final class_3414 field_14865 = new class_3414("field_14865");
    public static final class_3414 field_14956 = new class_3414("field_14956");
    public static final class_3414 field_14959 = new class_3414("field_14959");
    public static final class_3414 field_14981 = new class_3414("field_14981");
    public static final class_3414 field_15024 = new class_3414("field_15024");
    public static final class_3414 field_15136 = new class_3414("field_15136");
    public static final class_3414 field_15163 = new class_3414("field_15163");
    public static final class_3414 field_15195 = new class_3414("field_15195");
    public static final class_3414 field_15210 = new class_3414("field_15210");
    public static final class_3414 field_19344 = new class_3414("field_19344");
    public static final class_3414 field_21875 = new class_3414("field_21875");
    public static final class_3414 field_24063 = new class_3414("field_24063");
    public static final class_6880.class_6883<class_3414> field_15015 = reference("field_15015");
    public static final class_6880.class_6883<class_3414> field_15075 = reference("field_15075");
    public static final class_6880.class_6883<class_3414> field_15152 = reference("field_15152");
    public static final class_6880.class_6883<class_3414> field_21866 = reference("field_21866");

    private static class_6880.class_6883<class_3414> reference(String name) {
        return new class_6880.class_6883<>(class_5321.method_29179(class_5321.ofRegistry(
                class_2960.method_60655("minecraft", "sound_event")), class_2960.method_60655("minecraft", name)), new class_3414(name));
    }
}
