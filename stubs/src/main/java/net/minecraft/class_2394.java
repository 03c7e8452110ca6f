// Plain stand-in for the game: a particle to spawn.
package net.minecraft;

public interface class_2394 {
}
