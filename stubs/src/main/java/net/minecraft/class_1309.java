// Plain stand-in for the game: a living entity with health, absorption, effects, equipment and the host's damage flow.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private static final int INVULNERABLE_TICKS = 10;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    /**
     * Max health is fixed at 20 here; in Minecraft it is an attribute, which health boost raises.
     */
    private float maxHealth = 20;
    private float health = maxHealth;
    private float absorption;
    private class_1799 activeItem = class_1799.field_8037;
    public float field_6212;
    public float field_6250;

    public class_1309(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void equipStack(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public float method_6063() { return maxHealth; }

    public float method_6032() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(method_6063(), health)); }

    public void method_6025(float amount) { setHealth(health + amount); }

    public float method_6067() { return absorption; }

    public void method_6073(float amount) { absorption = Math.max(0, amount); }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }

    public Collection<class_1293> effects() { return effects.values(); }

    /** Adds an effect, keeping the stronger one: higher amplifier, or the same one lasting longer. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.type());
        if (old != null && (effect.method_5578() < old.method_5578()
                || effect.method_5578() == old.method_5578() && effect.method_5584() <= old.method_5584())) return false;
        effects.put(effect.type(), effect);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

    public void clearEffects() { effects.clear(); }

    public class_1799 method_6030() { return activeItem; }

    public void setActiveItem(class_1799 stack) { activeItem = stack; }

    public void method_6021() { activeItem = class_1799.field_8037; }

    public boolean method_6039() { return !activeItem.method_7960(); }

    public void method_6100(boolean jumping) { }

    /** Damage: the allow event, the invulnerability timer, absorption then health, armor wear, then death at 0. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // Any hit during the timer is refused; Minecraft still lets a stronger hit through,
        // dealing only the excess.
        if (field_6008 > 0) return false;
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        // Armor and resistance do not reduce the amount here, unlike Minecraft.
        setHealth(health - (amount - absorbed));
        method_6105(source, amount);
        field_6008 = INVULNERABLE_TICKS;
        if (health <= 0) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            onDeath(source);
        }
        return true;
    }

    public void method_64419(class_1282 source, float amount) {
        method_64397((class_3218) world, source, amount);
    }

    /** Each worn armor piece loses one point of durability. */
    public void method_6105(class_1282 source, float amount) {
        for (class_1304 slot : class_1304.values()) {
            // Each piece loses 1 whatever the amount; Minecraft wears armor by a quarter of the
            // damage, at least 1.
            if (slot.isArmor() && method_6118(slot).method_7963()) method_6118(slot).method_7970(1, this, slot);
        }
    }

    protected void onDeath(class_1282 source) {
        remove();
    }

    /** One tick: the move, effects counting down, then each equipped stack's inventory tick. */
    @Override public void tick() {
        super.tick();
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (!effect.tick((class_3218) world, this) && effects.get(effect.type()) == effect) effects.remove(effect.type());
        }
        tickEquipment();
    }

    protected void tickEquipment() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            if (!stack.method_7960()) stack.method_7909().method_7888(stack, (class_3218) world, this, slot);
        }
    }
}
