// Plain stand-in for the game: the data of an entity to spawn, with its entity kind.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record class_11580<T>(T type, class_2487 nbt) {

    /** Decodes a compound whose "id" names a registered entity kind. */
    public static final Codec<class_11580<class_1299<?>>> CODEC = new Codec<>() {
        @Override public <D> DataResult<class_11580<class_1299<?>>> parse(com.mojang.serialization.DynamicOps<D> ops, D input) {
            return ops.get(input, "id").flatMap(ops::getStringValue).flatMap(id -> {
                class_1299<?> type = class_1299.byId(class_2960.method_60654(id));
                if (type == null) return DataResult.error(() -> "Unknown entity type: " + id);
                return DataResult.success(new class_11580<class_1299<?>>(type, ((class_2487) input).copy()));
            });
        }
    };

    @Override public String toString() { return type + " " + nbt; }
}
