/*
 * After the server finishes starting, four gamerule commands run once through its command manager.
 * They turn off advancement messages, the locator bar and chunk generation by spectators, and set
 * the sleeping percentage to 1.
 */
package name.modid.util;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_12096;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class NoAdvancmentText implements  ModInitializer {
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            class_2170 commandManager = server.method_3734();
            // The source is derived from the server's own command source, adjusted by two calls
            // before any command runs.
            class_2168 source = server.method_3739().method_9206(class_12096.field_63208).method_9217();
            commandManager.method_44252(source, "gamerule show_advancement_messages false");
            commandManager.method_44252(source, "gamerule locator_bar false");
            commandManager.method_44252(source,  "gamerule spectators_generate_chunks false");
            // With a value of 1, one percent of online players sleeping is enough to skip the
            // night.
            commandManager.method_44252(source,  "gamerule players_sleeping_percentage 1");
        });

    }
}
