// Plain stand-in for the game: reads tagged data for codecs.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * Only keys and strings are read, while the game's version handles every tag kind.
 */
public final class class_2509 implements DynamicOps<Object> {
    public static final class_2509 field_11560 = new class_2509();

    @Override public DataResult<Object> get(Object input, String key) {
        if (input instanceof class_2487 compound && compound.get(key) != null) return DataResult.success(compound.get(key));
        return DataResult.error(() -> "No key " + key + " in " + input);
    }

    @Override public DataResult<String> getStringValue(Object input) {
        return input instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + input);
    }
}
