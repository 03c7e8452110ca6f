// Plain stand-in for the game: where a player's use hits a block.
package net.minecraft;

public record class_3965(class_2338 pos, class_2350 side) {
}
