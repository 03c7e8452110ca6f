// Plain stand-in for the game: the one client; it shows one server player at a time, as a single-player client once synced.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final class_1041 window = new class_1041();
    private final Map<class_3222, class_746> views = new HashMap<>();
    private final Map<class_3218, class_638> worlds = new HashMap<>();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }

    /** Runs work on the client thread (this host has only one thread). */
    public void execute(Runnable task) { task.run(); }

    /** Makes the client show this server player (null: no world loaded). */
    public void show(class_3222 player) {
        if (player == null) {
            field_1724 = null;
            field_1687 = null;
            return;
        }
        field_1687 = worlds.computeIfAbsent(player.method_51469(), class_638::new);
        class_746 view = views.get(player);
        if (view == null || view.method_73183() != field_1687) {
            view = new class_746(field_1687, player);
            views.put(player, view);
        }
        field_1724 = view;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
