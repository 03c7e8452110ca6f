// Plain stand-in for the game: where a player's attack hits an entity; the mod's callbacks read nothing of it.
package net.minecraft;

public final class class_3966 {
}
