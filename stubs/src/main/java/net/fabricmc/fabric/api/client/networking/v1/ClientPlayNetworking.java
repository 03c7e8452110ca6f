// Plain stand-in for the loader's API library: the client's payload receivers, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        // A second receiver for the same id replaces the first here; Fabric keeps the first and
        // returns false.
        RECEIVERS.put(type.id(), handler);
    }

    /** Sends the payload from the client's player to the server. */
    public static void send(class_8710 payload) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) throw new IllegalStateException("Cannot send a payload without a client player");
        ServerPlayNetworking.receive(player.synced(), PayloadTypeRegistry.playC2S().transfer(payload, new class_9129()));
    }

    /** A payload for the player arrives at the client, which shows that player while its receiver runs. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        if (handler == null) return;
        class_310 client = class_310.method_1551();
        class_3222 shown = client.field_1724 == null ? null : client.field_1724.synced();
        client.show(player);
        try {
            handler.receive(payload, new Context(client));
        } finally {
            client.show(shown);
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
