// Plain stand-in for the game: who runs a command (a player or the server); no command here asks for a permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_3222 player, boolean silent) {
        this.server = server;
        this.player = player;
        this.silent = silent;
    }

    public MinecraftServer server() { return server; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * Ignores the permission and returns this source unchanged, unlike the game.
     */
    public class_2168 method_9206(class_12096 permission) { return this; }

    public class_2168 method_9217() { return new class_2168(server, player, true); }

    /** Tells the source that its command failed (or, through sendFeedback, what it did). */
    public void sendError(String message) {
        if (player != null) player.method_64398(class_2561.method_43470(message));
        else server.output().accept("[server] " + message);
    }

    /** Tells the source what its command did, unless it is silent. */
    public void sendFeedback(String message) {
        if (!silent) sendError(message);
    }
}
