// Plain stand-in for the game: the textures of a player's skin.
package net.minecraft;

public record class_8685(class_2960 texture) {
}
