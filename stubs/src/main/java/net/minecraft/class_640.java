// Plain stand-in for the game: a player's entry in the client's player list, with its skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() { return profile; }

    /** The player's own skin. */
    public class_8685 method_52810() {
        // Made from the name; the game loads the profile's skin.
        return new class_8685(class_2960.method_60655("minecraft", "skins/" + profile.name().toLowerCase()));
    }
}
