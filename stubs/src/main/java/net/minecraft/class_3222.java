// Plain stand-in for the game: a player on the server; at death it is back at once with full health and no effects.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13987 = new class_3244(server, this);
    }

    public class_3218 method_51469() { return (class_3218) world; }

    public void method_64398(class_2561 text) { method_7353(text, false); }

    public void method_43502(class_2561 text, boolean overlay) { method_7353(text, overlay); }

    /** The name shown in the tab list. */
    public class_2561 method_14206() { return method_5477(); }

    @Override protected void onDeath(class_1282 source) {
        clearEffects();
        method_6073(0);
        setHealth(method_6063());
    }
}
