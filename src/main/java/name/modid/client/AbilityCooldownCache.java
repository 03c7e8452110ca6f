package name.modid.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;

// CLIENT-SIDE CACHE
// Stores each ability's cooldown as received from the server.
// The SERVER sends this data via a packet, and the client saves it here in the background

@Environment(EnvType.CLIENT)
public class AbilityCooldownCache {

    // this HashMap stores: "this ability cooldown = this many ticks"
    // Key = the ability item (e.g. CD_BLOOD_SPIKE)
    // Value = cooldown ticks sent by the server
    public static final Map<class_1792, Integer> cd = new HashMap<>();
}
