// Plain stand-in for the game: a player with inventory, item cooldowns, attack charge and game mode.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private static final int ATTACK_CHARGE_TICKS = 10;
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns;
    public class_1703 field_7512 = new class_1703();
    private int ticksSinceAttack = ATTACK_CHARGE_TICKS;
    private boolean creative;

    public class_1657(class_1937 world, GameProfile profile) {
        this(world, profile, new class_1796());
    }

    protected class_1657(class_1937 world, GameProfile profile, class_1796 cooldowns) {
        super(world, profile.id(), profile.name());
        this.profile = profile;
        this.cooldowns = cooldowns;
    }

    public GameProfile method_7334() { return profile; }

    public class_1661 method_31548() { return inventory; }

    public class_1796 method_7357() { return cooldowns; }

    @Override public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(inventoryIndex(slot));
    }

    @Override public void equipStack(class_1304 slot, class_1799 stack) {
        inventory.method_5447(inventoryIndex(slot), stack);
    }

    /** The inventory index of an equipment slot; the main hand is the selected hotbar slot. */
    private int inventoryIndex(class_1304 slot) {
        return slot == class_1304.MAINHAND ? inventory.method_67532() : slot.inventoryIndex();
    }

    public boolean method_68878() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    /** A message to this player, in chat or (overlay) on the action bar. */
    public void method_7353(class_2561 text, boolean overlay) {
        world.output().accept("[" + profile.name() + (overlay ? " actionbar] " : "] ") + text.getString());
    }

    /** How charged the next swing is, from 0 to 1, growing with the ticks since the last swing. */
    public float method_7261(float tickProgress) {
        // Charging always takes 10 ticks here, while the game derives the time from the attack
        // speed attribute.
        return Math.min(1, (ticksSinceAttack + tickProgress) / ATTACK_CHARGE_TICKS);
    }

    /** A swing at the target: a living target takes a player attack scaled by the charge, plus Strength. */
    public void method_7324(class_1297 target) {
        float charge = method_7261(0.5f);
        ticksSinceAttack = 0;
        if (target instanceof class_1309 living) {
            class_1293 strength = method_6112(class_1294.field_5910);
            // Ignores the weapon, enchantments and critical hits, unlike the game.
            float damage = (1 + (strength == null ? 0 : 3 * (strength.method_5578() + 1))) * (0.2f + charge * charge * 0.8f);
            living.method_64397((class_3218) world, world.method_48963().playerAttack(this), damage);
        }
    }

    /** Drops the stack on the ground where the player stands. */
    public void method_7328(class_1799 stack, boolean throwRandomly) {
        world.dropped().add(stack);
    }

    @Override public void tick() {
        ticksSinceAttack++;
        cooldowns.tick();
        super.tick();
    }
}
