// Plain stand-in for the game: writes a value into a buffer and reads it back.
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {

    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.decode(buf); }

            @Override public void encode(B buf, V value) { encoder.encode(buf, value); }
        };
    }

    /** A codec that writes nothing and always reads the given value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        // Ignores the value; the game's unit codec throws on a different one.
        return method_56437((buf, v) -> { }, buf -> value);
    }
}
