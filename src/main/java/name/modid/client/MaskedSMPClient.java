package name.modid.client;

import name.modid.item.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;

// NOTE: This class can safely reference CLIENT-ONLY stuff (rendering, keybinds, HUD) because
// "@Environment(EnvType.CLIENT)" marks this class as ONLY for the player's computer (client).
// It must not be loaded on a DEDICATED SERVER
// This is the CLIENT entry point (opposite is the MAIN CLASS)
@Environment(EnvType.CLIENT)
public class MaskedSMPClient implements ClientModInitializer {

    /**
     * Order matters only for the key and HUD tick listeners, which run in the order they are
     * registered.
     */
    @Override
    public void onInitializeClient() {

        // Register the ability keys; abilities only trigger while the matching helmet is equipped
        BloodlineKeybind.register();

        // Draw the "Bloodline [x] | Hemorrhage [x]" text above the hotbar every tick
        AbilityHud.register();

        // Spawn the floating crimson particles above players with Hemorrhage
        // This checks if a player has Hemorrhage, if so draw the particles
        HemorrhageParticleTick.register();

        // Register the client listener that receives cooldown sync packets from the server
        AbilityCooldownSyncClient.register();


        // Adds our own lines to the mask tooltips
        // Runs on the CLIENT side, so it's saying "The moment a player hovers over an item, show *THESE* lines"
        ItemTooltipCallback.EVENT.register((stack, context, tooltipFlag, lines) -> {

            // The Shift state comes straight from the window, so it updates while the tooltip is
            // hovered and not only on key events.
            class_310 mc = class_310.method_1551();
            // The game window, needed to query the raw key state
            class_1041 window = mc.method_22683();
            // GLFW key codes: 340 = Left Shift, 344 = Right Shift
            boolean isShiftKeyDown = class_3675.method_15987(window, 340) || class_3675.method_15987(window, 344);


            // Items are compared by identity with the registered mask instance.
            if (stack.method_7909() == ModItems.MASK_OF_BLOODLUST) {

                // class_2561 is for the display text formatting
                // we are cleaning the Vanilla  clutter by removing general information about the item and replacing it with our own

                lines.removeIf(line -> {
                    String text = line.getString();
                    // Lines are matched by their displayed text, so vanilla lines worded the same
                    // way in other languages may not be removed.
                    return text.contains("component(s)") || text.startsWith("maskedsmp:") || text.contains("Curse of Binding");
                });

                // We dont always want to see this text so we use SHIFT to expand tooltips
                if (!isShiftKeyDown) {
                    // The collapsed view ends with a divider line, matching the footer of the
                    // expanded view.
                    lines.add(class_2561.method_43470(" §7§oHold §f§lSHIFT§r §7§oto expand"));
                    lines.add(class_2561.method_43470("§8§m---------------------------------------"));
                    // This return only ends the current tooltip build. The listener runs again on
                    // the next render.
                    return; // exit the listener so nothing below runs until player presses Shift
                } else {
                    // HEADER: While Equipped
                    lines.add(class_2561.method_43470(""));
                    lines.add(class_2561.method_43470("§f§lWhile Equipped:"));
                    lines.add(class_2561.method_43470("  §7• Permanent §6Saturation I"));
                    lines.add(class_2561.method_43470("  §7• Permanent §cStrength II"));
                    lines.add(class_2561.method_43470(""));

                    // Passives Section
                    lines.add(class_2561.method_43470("§f§lPassives:"));
                    // \u00bb = >>
                    lines.add(class_2561.method_43470("  §7» §c§lBloodlust Combo §7| Every §6§o3rd hit §r§7increases your §c§oStrength §r§7level."));
                    lines.add(class_2561.method_43470("  §7» §6§lShield Breaker §7| Instantly §c§odisables §r§7enemy shields with §f§oany item§r§7."));
                    lines.add(class_2561.method_43470("  §7» §4§lBrittle Curse  §7| Hits apply §4§oBrittle§r§7, melting enemy armor durability."));
                    lines.add(class_2561.method_43470(""));

                    // Abilities Section
                    lines.add(class_2561.method_43470("§f§lAbilities:"));
                    // These key letters are fixed text and do not follow rebinding, unlike the
                    // HUD, which reads the live binding.
                    lines.add(class_2561.method_43470("  §8[§cG§r§8] §7Bloodline"));
                    lines.add(class_2561.method_43470("  §8[§cH§r§8] §7Hemorrhage"));
                    lines.add(class_2561.method_43470("  §8[§cZ§r§8] §7Blood Spike"));
                    lines.add(class_2561.method_43470("  §8[§cM§r§8] §7Blood Cage"));

                    // Footer line
                    lines.add(class_2561.method_43470("§8§m---------------------------------------"));
                }
            }

            else if (stack.method_7909() == ModItems.MASK_OF_BEDROCK) {

                // Same filter as for the Bloodlust mask. Both lists have to be edited together.
                lines.removeIf(line -> {
                    String text = line.getString();
                    return text.contains("component(s)") || text.startsWith("maskedsmp:") || text.contains("Curse of Binding");
                });

                // There is no return here because nothing follows this branch.
                if (!isShiftKeyDown) {
                    lines.add(class_2561.method_43470(" §7§oHold §f§lSHIFT§r §7§oto expand"));
                    lines.add(class_2561.method_43470("§8§m---------------------------------------"));
                } else {
                    lines.add(class_2561.method_43470(""));
                    lines.add(class_2561.method_43470("§f§lWhile Equipped:"));
                    lines.add(class_2561.method_43470("  §7• Permanent §6Saturation I"));
                    lines.add(class_2561.method_43470("  §7• Permanent §d§oRegeneration I"));
                    lines.add(class_2561.method_43470("  §7• Permanent §6§oFire Resistance I"));
                    lines.add(class_2561.method_43470(""));

                    lines.add(class_2561.method_43470("§f§lPassives:"));
                    // The tooltip only describes the passive. Its effect is applied elsewhere.
                    lines.add(class_2561.method_43470("  §7» §6§lGapple Glutton §7| Golden Apples grant §6§odouble §r§7absorption hearts."));
                    lines.add(class_2561.method_43470("      §8└ §oEnchanted Golden Apples grant an additional +2 §e§oAbsorption hearts§r§8."));
                    lines.add(class_2561.method_43470("  §7» §c§lHealth Boost §7| You gain a §c§opermanent §r§74 extra hearts."));
                    lines.add(class_2561.method_43470(""));

                    lines.add(class_2561.method_43470("§f§lAbilities:"));
                    // The letters shown here are fixed strings and are not read from LOCKDOWN_KEY
                    // or SHOCKWAVE_KEY.
                    lines.add(class_2561.method_43470("  §8[§cG§r§8] §7Shockwave"));
                    lines.add(class_2561.method_43470("  §8[§cH§r§8] §7Lockdown"));

                    lines.add(class_2561.method_43470("§8§m---------------------------------------"));
                }
            }
        });
    }

}
