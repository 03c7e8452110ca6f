/*
 * Installs an end-of-server-tick handler that walks each player in the list returned from the
 * server and empties any inventory slot whose item is in BANNED. register must be called for the
 * purge to run at all, and each extra call adds another handler. A player who lost at least one
 * stack in a tick gets a single action-bar notice.
 */
package name.modid.util;

import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BannedItems {

    // Items purged from every online player's inventory each server tick
    private static final Set<class_1792> BANNED = Set.of(
            class_1802.field_22020,
            class_1802.field_22021,
            class_1802.field_22018,
            class_1802.field_22022,
            class_1802.field_22025,
            class_1802.field_22024,
            class_1802.field_22023,
            class_1802.field_22026,
            class_1802.field_22027,
            class_1802.field_22028,
            class_1802.field_22029,
            class_1802.field_22030,
            class_1802.field_8288
    );

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                purge(player);
            }
        });
    }

    private static void purge(class_3222 player) {
        class_1661 inv = player.method_31548();
        boolean removedAny = false;

        // Scans by index up to the inventory's reported size, so each slot the inventory exposes
        // is checked.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            // Empty stacks are skipped before the set lookup.
            if (!stack.method_7960() && BANNED.contains(stack.method_7909())) {
                inv.method_5447(i, class_1799.field_8037);
                removedAny = true;
            }
        }

        // Only one notice is sent per player per tick, however many slots were cleared.
        if (removedAny) {
            player.method_7353(
                    class_2561.method_43470("§cA banned item was removed from your inventory."),
                    true // action bar message
            );
        }
    }
}
