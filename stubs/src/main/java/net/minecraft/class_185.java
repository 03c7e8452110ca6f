// Plain stand-in for the game: how an advancement is shown, and whether earning it is announced in chat.
package net.minecraft;

public class class_185 {
    private final class_2561 title;
    private final boolean announceToChat;

    public class_185(class_2561 title, boolean announceToChat) {
        this.title = title;
        this.announceToChat = announceToChat;
    }

    public class_2561 title() { return title; }

    public boolean method_808() { return announceToChat; }
}
