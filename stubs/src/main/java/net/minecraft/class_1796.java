// Plain stand-in for the game: a player's item cooldowns, counted down each tick.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1796 {
    /** Item to {remaining ticks, total ticks}. */
    private final Map<class_1792, int[]> cooldowns = new LinkedHashMap<>();

    public void method_62835(class_1799 stack, int ticks) {
        // Keyed by item, not by the game's cooldown group.
        cooldowns.put(stack.method_7909(), new int[]{ticks, ticks});
    }

    /** The share of the cooldown still to run, from 1 (just set) to 0 (none). */
    public float method_7905(class_1799 stack, float tickProgress) {
        int[] cooldown = cooldowns.get(stack.method_7909());
        return cooldown == null ? 0 : Math.max(0, (cooldown[0] - tickProgress) / cooldown[1]);
    }

    public void tick() {
        cooldowns.values().removeIf(cooldown -> --cooldown[0] <= 0);
    }

    public Map<class_1792, int[]> entries() { return Collections.unmodifiableMap(cooldowns); }
}
