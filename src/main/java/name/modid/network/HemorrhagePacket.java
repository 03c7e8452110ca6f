/*
 * Defines an empty client-to-server payload with id "maskedsmp:activate_hemorrhage" and registers
 * its type along with a receiver. The receiver runs HemorrhageAbility.activate for the sender, but
 * only while their class_1304.field_6169 stack matches ModItems.MASK_OF_BLOODLUST.
 */
package name.modid.network;

import name.modid.ability.HemorrhageAbility;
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
 * Client → Server: activates Hemorrhage ability.
 */
public class HemorrhagePacket {

    public record HemorrhagePayload() implements class_8710 {

        /**
         * With no components, the record is built from one fixed instance and carries no data of
         * its own.
         */
        public static final class_9139<class_2540, HemorrhagePayload> CODEC =
                class_9139.method_56431(new HemorrhagePayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ACTIVATE_HEMORRHAGE;
        }
    }

    public static final class_8710.class_9154<HemorrhagePayload> ACTIVATE_HEMORRHAGE =
            new class_8710.class_9154<>(class_2960.method_60655("maskedsmp", "activate_hemorrhage"));

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ACTIVATE_HEMORRHAGE, HemorrhagePayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(ACTIVATE_HEMORRHAGE, (payload, context) -> {
            class_3222 player = context.player();
            // Posted to context.server() so the equipment check and activation run as a server
            // task, not inside the network callback.
            context.server().execute(() -> {
                // Checked when the task runs; without the mask, the request is dropped with no
                // reply.
                if (player.method_6118(class_1304.field_6169).method_31574(ModItems.MASK_OF_BLOODLUST)) {
                    HemorrhageAbility.activate(player);
                }
            });
        });
    }

    public static HemorrhagePayload emptyPayload() {
        return new HemorrhagePayload();
    }
}
