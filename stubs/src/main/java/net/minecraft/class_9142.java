// Plain stand-in for the game: writes a value into a buffer.
package net.minecraft;

public interface class_9142<B, T> {
    void encode(B buf, T value);
}
