// Plain stand-in for the game: an element of tagged data.
package net.minecraft;

public interface class_2520 {
    class_2520 copy();
}
