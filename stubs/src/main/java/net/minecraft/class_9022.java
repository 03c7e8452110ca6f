// Plain stand-in for the game: how a score's number is formatted.
package net.minecraft;

public interface class_9022 {
}
