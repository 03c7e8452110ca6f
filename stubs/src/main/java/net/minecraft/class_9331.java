// Plain stand-in for the game: a kind of data component on item stacks.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final String id;
    private final Codec<T> codec;

    public class_9331(String id, Codec<T> codec) {
        this.id = id;
        this.codec = codec;
    }

    /** The codec of this component; only the kinds that are decoded from data have one. */
    public Codec<T> method_57875() { return codec; }

    @Override public String toString() { return id; }
}
