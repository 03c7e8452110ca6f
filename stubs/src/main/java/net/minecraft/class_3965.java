// Plain stand-in for the game: where a player's use hits a block; the mod's callbacks read nothing of it.
package net.minecraft;

public final class class_3965 {
}
