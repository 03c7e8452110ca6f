// Plain stand-in for the game: a kind of entity, known by its id.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1309> VILLAGER = register("villager");

    private class_1299() {
    }

    private static <T extends class_1297> class_1299<T> register(String path) {
        class_1299<T> type = new class_1299<>();
        class_7923.ENTITY_TYPE.add(class_2960.method_60655("minecraft", path), type);
        return type;
    }

    /** The registered entity kind with this id, or null. */
    public static class_1299<?> byId(class_2960 id) {
        return class_7923.ENTITY_TYPE.method_63535(id);
    }

    @Override public String toString() { return String.valueOf(class_7923.ENTITY_TYPE.method_10221(this)); }
}
