package name.modid.client;

import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;
import name.modid.network.BloodCagePacket;
import name.modid.network.BloodSpikePacket;
import name.modid.network.BloodlinePacket;
import name.modid.network.HemorrhagePacket;
import name.modid.network.LockdownPacket;
import name.modid.network.ShockwavePacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

// CLIENT-SIDE ONLY, listens for key presses on YOUR keyboard
// does not exist on dedicated servers
// "@Environment(EnvType.CLIENT)" marks this as ONLY running on the player's computer (client), not on the server
@Environment(EnvType.CLIENT)
public class BloodlineKeybind {

    // Creating a dropdown category called KEYBINDS for my mod. It'll show up in Minecraft's Controls menu as its own
    // section with your keys listed underneath
    public static final class_304.class_11900 MASKEDSMP_CATEGORY = new class_304.class_11900(class_2960.method_60655("maskedsmp", "keybinds"));


    // All keys below are registered into the same category
    public static final class_304 BLOODLINE_KEY = KeyBindingHelper.registerKeyBinding(
            // 71 = the letter G on your keyboard
            new class_304("key.maskedsmp.bloodline", class_3675.class_307.field_1668, 71, MASKEDSMP_CATEGORY)
    );

    /**
     * All key bindings are registered when this class loads, which happens the first time
     * register() or any key field is used.
     */
    public static final class_304 HEMORRHAGE_KEY = KeyBindingHelper.registerKeyBinding(
            // 72 = the letter H on your keyboard
            new class_304("key.maskedsmp.hemorrhage", class_3675.class_307.field_1668, 72, MASKEDSMP_CATEGORY)
    );

    public static final class_304 BLOOD_SPIKE_KEY = KeyBindingHelper.registerKeyBinding(
            // 90 = the letter Z on your keyboard
            new class_304("key.maskedsmp.blood_spike", class_3675.class_307.field_1668, 90, MASKEDSMP_CATEGORY)
    );

    public static final class_304 BLOOD_CAGE_KEY = KeyBindingHelper.registerKeyBinding(
            // 77 = the letter M on your keyboard
            new class_304("key.maskedsmp.blood_cage", class_3675.class_307.field_1668, 77, MASKEDSMP_CATEGORY)
    );

    // THIS PART IS BEDROCK
    // Bedrock can share the same category as Bloodline
    public static final class_304 LOCKDOWN_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304("key.maskedsmp.lockdown", class_3675.class_307.field_1668, 71, MASKEDSMP_CATEGORY)
    );

    /**
     * Lockdown and Shockwave use the same default codes as Bloodline and Hemorrhage, 71 and 72.
     * Only the helmet decides which packet is sent.
     */
    public static final class_304 SHOCKWAVE_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304("key.maskedsmp.shockwave", class_3675.class_307.field_1668, 72, MASKEDSMP_CATEGORY)
    );


    /**
     * Registers a tick listener. Calling this more than once would read each key press in more
     * than one listener.
     */
    public static void register() {

        // The game calls this, on every single game tick, Constantly, as long as the game is running
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // instead we check if player doesnt exist then we just skip (return;)
            if (client.field_1724 == null) return;

            // if a screen (settings, inventory, ...) is open, ignore the ability keys
            if (client.field_1755 != null) return;

            // abilities only fire while the matching mask is in the helmet slot
            if (client.field_1724.method_6118(class_1304.field_6169).method_7909() instanceof MaskOfBloodlustItem) {

                // .method_1436 = consumes one recorded key press, returns false once none are left
                if (BLOODLINE_KEY.method_1436()) {
                    // Sends an empty BloodlinePacket payload to the server
                    ClientPlayNetworking.send(BloodlinePacket.emptyPayload());
                }

                // Each key is checked on its own, so several abilities can fire in the same tick.
                if (HEMORRHAGE_KEY.method_1436()) {
                    ClientPlayNetworking.send(HemorrhagePacket.emptyPayload());
                }

                if (BLOOD_SPIKE_KEY.method_1436()) {
                    ClientPlayNetworking.send(BloodSpikePacket.emptyPayload());
                }

                if (BLOOD_CAGE_KEY.method_1436()) {
                    ClientPlayNetworking.send(BloodCagePacket.emptyPayload());
                }
            } else {
                while (BLOODLINE_KEY.method_1436() || HEMORRHAGE_KEY.method_1436() || BLOOD_SPIKE_KEY.method_1436() || BLOOD_CAGE_KEY.method_1436()) { }
            }

            // This is a separate if, not an else. A key press only fires while the matching mask
            // is worn; presses made without it are consumed unsent, so they never fire once the
            // mask is put on.
            if (client.field_1724.method_6118(class_1304.field_6169).method_7909() instanceof MaskOfBedrockItem) {

                if (LOCKDOWN_KEY.method_1436()) {
                    ClientPlayNetworking.send(LockdownPacket.emptyPayload());
                }

                if (SHOCKWAVE_KEY.method_1436()) {
                    ClientPlayNetworking.send(ShockwavePacket.emptyPayload());
                }
            } else {
                while (LOCKDOWN_KEY.method_1436() || SHOCKWAVE_KEY.method_1436()) { }
            }
        });
    }

}
