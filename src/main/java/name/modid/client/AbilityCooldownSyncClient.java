package name.modid.client;

import name.modid.network.AbilityCooldownSyncPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_7923;

// CLIENT-SIDE RECEIVER
// Listens for packets from the server and saves the cooldown data locally (cache and item cooldown overlay)

@Environment(EnvType.CLIENT)
public class AbilityCooldownSyncClient {

    /**
     * Call once during client init; each call adds another receiver for the same payload type.
     */
    public static void register() {

        // this LISTENS for cooldown data coming FROM the server
        // context.client().execute() makes sure Minecraft's client thread handles it
        ClientPlayNetworking.registerGlobalReceiver(AbilityCooldownSyncPayload.TYPE, (payload, context) -> {

            // "execute" means "run this on the client's main thread"
            // This simply makes sure we don't crash from modifying the game state incorrectly
            context.client().execute(() -> {
                // This runs on the client thread, so the player and its cooldown tracker can be
                // read and changed here.
                class_310 mc = context.client();
                // Packets can arrive before the player exists or after leaving a world; without a
                // player the whole batch is dropped, cache included.
                if (mc.field_1724 == null) return;

                // Each entry maps an item id to its remaining ticks, and entries are handled one
                // by one.
                payload.remainingTicks().forEach((id, ticks) -> {
                    // Zero or negative ticks are skipped, so an ended cooldown never overwrites
                    // the cache or restarts the overlay.
                    if (ticks <= 0) return;

                    // The item is looked up from the registry by the id the server sent.
                    class_1792 item = class_7923.field_41178.method_63535(id);

                    // Store the received ticks in the cache
                    AbilityCooldownCache.cd.put(item, ticks);

                    // this FORCES Minecraft's own cooldown overlay to appear over the item's icon in your hotbar.
                    // "ticks" here = how many ticks to show the overlay for.
                    // When ticks count down to zero, Minecraft's overlay automatically disappears on its own.
                    mc.field_1724.method_7357().method_62835(new class_1799(item), ticks);
                });
            });
        });
    }
}
