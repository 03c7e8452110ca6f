// Plain stand-in for the game: kinds of armor piece.
package net.minecraft;

public enum class_8051 {
    field_41934 // helmet
}
