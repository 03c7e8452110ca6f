/*
 * Defines an empty client-to-server payload with id "maskedsmp:activate_lockdown" and registers
 * its type along with a receiver. The receiver runs LockdownAbility.activate for the sender, but
 * only while their class_1304.field_6169 stack matches ModItems.MASK_OF_BEDROCK.
 */
package name.modid.network;

import name.modid.ability.LockdownAbility;
import name.modid.item.ModItems;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Client → Server: activates Lockdown ability.
 */
public class LockdownPacket {

    public record LockdownPayload() implements class_8710 {

        /**
         * With no components, the record is built from one fixed instance and carries no data of
         * its own.
         */
        public static final class_9139<class_2540, LockdownPayload> CODEC =
                class_9139.method_56431(new LockdownPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ACTIVATE_LOCKDOWN;
        }
    }

    public static final class_8710.class_9154<LockdownPayload> ACTIVATE_LOCKDOWN =
            new class_8710.class_9154<>(class_2960.method_60655("maskedsmp", "activate_lockdown"));

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ACTIVATE_LOCKDOWN, LockdownPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(ACTIVATE_LOCKDOWN, (payload, context) -> {
            class_3222 player = context.player();
            // Posted to context.server() so the equipment check and activation run as a server
            // task, not inside the network callback.
            context.server().execute(() -> {
                // Checked when the task runs; unlike the Bloodlust abilities, this one needs the
                // Bedrock mask, and without it the request is dropped.
                if (player.method_6118(class_1304.field_6169).method_31574(ModItems.MASK_OF_BEDROCK)) {
                    LockdownAbility.activate(player);
                }
            });
        });
    }

    public static LockdownPayload emptyPayload() {
        return new LockdownPayload();
    }
}
