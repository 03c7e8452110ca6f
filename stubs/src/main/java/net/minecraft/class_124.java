// Plain stand-in for the game: text formattings.
package net.minecraft;

public enum class_124 {
    field_1054, // yellow
    field_1061, // red
    field_1063, // dark gray
    field_1065, // gold
    field_1067, // bold
    field_1073, // underline
    field_1076, // light purple
    field_1079, // dark red
    field_1080  // gray
}
