// Plain stand-in for the game: a player as a client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile, class_1796 cooldowns) {
        super(world, profile, cooldowns);
    }
}
