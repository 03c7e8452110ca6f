// Plain stand-in for the game: a scoreboard objective.
package net.minecraft;

public record class_266(String name) {
}
