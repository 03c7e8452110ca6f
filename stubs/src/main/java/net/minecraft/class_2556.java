// Plain stand-in for the game: how a chat message is shown.
package net.minecraft;

public final class class_2556 {

    /** The sender's name a chat message is shown with. */
    public record class_7602(class_2561 name) {
    }
}
