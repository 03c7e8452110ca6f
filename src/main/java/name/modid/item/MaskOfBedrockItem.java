/*
 * Gives a server player wearing the mask a set of short, constantly refreshed status effects, and
 * adds the enchantment held in curseOfBinding to the mask. method_7888 runs on each inventory tick
 * and does its work only while the stack sits in the slot that ModItems makes masks equippable in.
 * The other overrides supply tooltip lines, a fixed false result and an absorption bonus on use.
 * No state is kept between ticks.
 */
package name.modid.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class MaskOfBedrockItem extends class_1792 {

    public MaskOfBedrockItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        // The pattern also limits the work to server-side players; any other entity or slot goes
        // straight to the superclass call.
        if (entity instanceof class_3222 player && slot == class_1304.field_6169) {
            
            class_6880<class_1887> curseOfBinding = world.method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9113);
            class_9304 current = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
            // A level of 0 means the enchantment is absent, so the component is rewritten only on
            // the first worn tick, not on every tick.
            boolean alreadyCurse = current.method_57536(curseOfBinding) != 0;

            if (!alreadyCurse) {
                // The builder starts from the current enchantments, so any others on the mask are
                // kept alongside the added level 1.
                class_9304.class_9305 nextEnchantmentBuilder = new class_9304.class_9305(current);
                nextEnchantmentBuilder.method_57547(curseOfBinding, 1);
                stack.method_57379(class_9334.field_49633, nextEnchantmentBuilder.method_57549());
            }

            // Ticks; because the effects are reapplied every tick, they never lapse while the mask
            // is worn. They run out 14 / 20 = 0.7 seconds after it leaves the slot.
            int duration = 14;

            player.method_6092(new class_1293(class_1294.field_5924, duration, 0, true, false));
            player.method_6092(new class_1293(class_1294.field_5918, duration, 0, true, false));
            player.method_6092(new class_1293(class_1294.field_5922, duration, 0, true, false));
            // Amplifier 1 is level II, while the three above are level I; particles are hidden on
            // all four.
            player.method_6092(new class_1293(class_1294.field_5914, duration, 1, true, false));

            player.method_5855(player.method_5748());

            if (player.method_6059(class_1294.field_5909)) player.method_6016(class_1294.field_5909);
            if (player.method_6059(class_1294.field_5901)) player.method_6016(class_1294.field_5901);
            
            
            player.field_28628 = false;

            player.method_32317(0);
        }

        super.method_7888(stack, world, entity, slot);
    }

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43470("§8§m---------------------------------------"));
        textConsumer.accept(class_2561.method_43470(" §8§oAn indestructible mask forged from the world's foundation."));
        textConsumer.accept(class_2561.method_43470("§8§m---------------------------------------"));
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 entity) {
        if (!world.method_8608() && entity instanceof class_3222 player) {
            class_1799 mask = player.method_6118(class_1304.field_6169);
            
            // Needs both this item in the mask slot and a used stack of the given item; the bonus
            // adds to existing absorption, so 2.0 becomes 6.0.
            if (mask.method_7909() == this && stack.method_31574(class_1802.field_8463)) {
                float currentAbsorption = player.method_6067();
                player.method_6073(currentAbsorption + 4.0f);
            }
        }
        return super.method_7861(stack, world, entity);
    }
}
