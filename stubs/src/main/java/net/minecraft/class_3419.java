// Plain stand-in for the game: sound categories.
package net.minecraft;

public enum class_3419 {
    field_15248, // players
    field_15250  // master
}
