package name.modid.client;

import name.modid.effect.ModEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2390;

// This file only exists on the client because it renders particles which require graphical data that's not on server

@Environment(EnvType.CLIENT)
public class HemorrhageParticleTick {

    // Reusable particle description.
    // class_2390 is a "colored dust" particle
    // hardcoded as a constant so it doesn't need to be recreated.
    private static final class_2390 HEMORRHAGE_PARTICLE =
            new class_2390(0xFF8B008B, 1.2f);  // value of 0xFF8B008B = dark magenta ARGB in Java

    // Counts client ticks; only touched on the client thread
    private static int tickCounter = 0;

    /**
     * Registers a tick listener that spawns the particles. It should be called once.
     */
    public static void register() {

        // 1. Increment the counter by 1 every tick
        // 2. Skip every tick that isn't a multiple of 5 (5, 10, 15 etc. pass)
        // this means: "check the particles every 5 ticks (4 times a second)"
        // Checking every single tick would be 20 particle calculations per second per player
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // If there's no world loaded (e.g. in the main menu), there's nothing to draw
            if (client.field_1687 == null) return;

            // The counter only increases while a world is loaded and keeps going across world
            // changes. It would overflow only after about 3.4 years of ticks.
            tickCounter++;
            // Example: ticks 5, 10 and 15 pass, so each affected player gets 4 particles per
            // second.
            if (tickCounter % 5 != 0) return;

            // method_18456 iterates over ALL players in the loaded world, local + remote
            for (class_1657 player : client.field_1687.method_18456()) {

                // method_6059 = "is this player currently affected by hemorrhage?"
                if (!player.method_6059(ModEffects.HEMORRHAGE)) continue;

                // Sine wave creates the smooth up/down floating effect.
                // tickCounter * 0.1 makes the wave cycle slowly (one full bob every ~3 seconds)
                // Multiply by height (e.g. 0.3) so it bobs up/down by 0.3 Minecraft blocks
                double bobOffset = Math.sin(tickCounter * 0.1) * 0.3;

                // player's exact world coordinates (like GPS position)
                // .method_23317() = X-axis (east/west in the world)
                // .method_23318() = Y-axis (feet height), plus the player's height and 0.5 to float above the head
                // .method_23321() = Z-axis (north/south in the world)
                double px = player.method_23317();
                // The bob uses the shared counter, so every affected player bobs in step. sin(t *
                // 0.1) repeats every ~63 ticks, about 3 seconds.
                double py = player.method_23318() + player.method_17682() + 0.5 + bobOffset;
                double pz = player.method_23321();

                // method_8406 renders one particle at the given position with zero velocity (0,0,0)
                client.field_1687.method_8406(HEMORRHAGE_PARTICLE, px, py, pz, 0, 0, 0);
            }
        });
    }
}
