// Plain stand-in for the game: the server's scoreboard.
package net.minecraft;

public class class_2995 extends class_269 {
}
