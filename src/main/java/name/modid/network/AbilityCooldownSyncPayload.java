/*
 * Defines the server-to-client cooldown payload and its wire format: an int entry count followed
 * by id and tick pairs. The decoder reads them back in the same order into a new HashMap.
 */
package name.modid.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Sent server→client to synchronize ability cooldown remaining ticks.
 *
 * <p>Fields: {@code remainingTicks} — maps ability item registry IDs to
 * their remaining cooldown duration in server ticks.
 */
public record AbilityCooldownSyncPayload(Map<class_2960, Integer> remainingTicks) implements class_8710 {
    /**
     * Namespaced "modid", unlike the "maskedsmp" activation payloads; method_56479 returns this
     * TYPE so the codec is matched to the payload.
     */
    public static final class_8710.class_9154<AbilityCooldownSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("modid", "ability_cooldown_sync"));

    public static final class_9139<class_9129, AbilityCooldownSyncPayload> CODEC =
            class_9139.method_56437(
                (buf, payload) -> {
                    // Write number of entries, then each id/ticks pair
                    buf.method_10804(payload.remainingTicks.size());
                    // Map iteration order does not matter, since the decoder rebuilds a map keyed
                    // by id.
                    payload.remainingTicks.forEach((id, ticks) -> {
                        buf.method_10812(id);
                        buf.method_10804(ticks);
                    });
                },
                buf -> {
                    // The count read first bounds the loop; a count of 0 yields an empty map.
                    int size = buf.method_10816();
                    Map<class_2960, Integer> map = new HashMap<>();
                    for (int i = 0; i < size; i++) {
                        class_2960 id = buf.method_10810();
                        int ticks = buf.method_10816();
                        map.put(id, ticks);
                    }
                    return new AbilityCooldownSyncPayload(map);
                }
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
