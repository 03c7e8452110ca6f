// Plain stand-in for the game: a network byte buffer that may also encode registry values.
package net.minecraft;

public class class_9129 extends class_2540 {
}
