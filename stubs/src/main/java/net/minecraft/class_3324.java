// Plain stand-in for the game: the online players, their joins and leaves, and broadcasts.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID id) {
        for (class_3222 player : players) if (player.method_5667().equals(id)) return player;
        return null;
    }

    public class_3222 getPlayer(String name) {
        // Names match exactly here; the game's lookup ignores case.
        for (class_3222 player : players) if (player.method_7334().name().equals(name)) return player;
        return null;
    }

    public void method_43514(class_2561 text, boolean overlay) {
        // Only printed; the game sends the text to every player.
        server.output().accept("[broadcast" + (overlay ? " actionbar] " : "] ") + text.getString());
    }

    /** A new player object for the account joins at the world spawn; JOIN is fired. */
    public class_3222 join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3218 world = server.method_3847(class_1937.OVERWORLD);
        class_3222 player = new class_3222(server, world, new GameProfile(id, name));
        player.method_5859(0, world.groundY(), 0);
        world.addEntity(player);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() { }, server);
        return player;
    }

    /** The player leaves: removed from the list and its world, then DISCONNECT is fired. */
    public void remove(class_3222 player) {
        if (!players.remove(player)) return;
        player.remove();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
    }
}
