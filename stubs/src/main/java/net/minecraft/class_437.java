// Plain stand-in for the game: an open screen of the client.
package net.minecraft;

public class class_437 {
}
