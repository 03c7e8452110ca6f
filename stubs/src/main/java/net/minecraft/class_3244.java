// Plain stand-in for the game: a player's connection on the server: chat, teleports and disconnects.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public class_3222 field_14140;
    private final MinecraftServer server;
    private boolean disconnected;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public class_3222 method_32311() { return field_14140; }

    /** Broadcasts a chat message as "<name> text". */
    public void method_44155(class_7471 message) {
        server.method_3760().method_43514(class_2561.method_43470(
                "<" + field_14140.method_7334().name() + "> " + message.method_46291().getString()), false);
    }

    /** Moves the player to the position the server decided. */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.method_5859(x, y, z);
        field_14140.setRotation(yaw, pitch);
    }

    /** Kicks the player with the reason; the player leaves once the current work is done. */
    public void method_52396(class_2561 reason) {
        if (disconnected) return;
        disconnected = true;
        server.output().accept("[" + field_14140.method_7334().name() + " kicked] " + reason.getString());
        server.execute(() -> server.method_3760().remove(field_14140));
    }
}
