// Plain stand-in for the game: the extra data of a block such as a chest (the host's flat ground has none).
package net.minecraft;

public class class_2586 {
}
