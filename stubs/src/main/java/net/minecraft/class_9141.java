// Plain stand-in for the game: reads a value from a buffer.
package net.minecraft;

public interface class_9141<B, T> {
    T decode(B buf);
}
