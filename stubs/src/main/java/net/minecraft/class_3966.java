// Plain stand-in for the game: where a player's attack hits an entity.
package net.minecraft;

public record class_3966(class_1297 entity) {
}
