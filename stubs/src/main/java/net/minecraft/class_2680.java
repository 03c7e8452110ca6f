// Plain stand-in for the game: the state of a block.
package net.minecraft;

public record class_2680(String id) {
}
