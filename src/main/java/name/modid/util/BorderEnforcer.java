/*
 * At the end of every server tick, each world's border size is compared with 5000 and set back to
 * 5000 if it differs, so other size changes last at most one tick.
 */
package name.modid.util;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2784;
import net.minecraft.class_3218;

public class BorderEnforcer implements ModInitializer {

    @Override
    public void onInitialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3218 level : server.method_3738()) {
                class_2784 border = level.method_8621();
                // The check keeps the setter from being called on ticks where the size is already
                // 5000.
                if (border.method_11965() != 5000.0) {
                    border.method_11969(5000.0);
                }
            }
        });
    }
}
