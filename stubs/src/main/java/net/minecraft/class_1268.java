// Plain stand-in for the game: a player's hands.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND, OFF_HAND
}
