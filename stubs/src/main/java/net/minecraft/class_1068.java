// Plain stand-in for the game: picks one of the default skins for an account id.
package net.minecraft;

import java.util.UUID;

public final class class_1068 {
    private static final String[] DEFAULTS = {"steve", "alex"};

    public static class_8685 method_4648(UUID id) {
        // Only two wide skins here, unlike the game's larger set.
        return new class_8685(class_2960.method_60655("minecraft", "entity/player/wide/" + DEFAULTS[Math.floorMod(id.hashCode(), DEFAULTS.length)]));
    }
}
