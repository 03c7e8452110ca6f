package name.modid.client;

import name.modid.ability.ShockwaveAbility;
import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;
import name.modid.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

// In summary the HUD:
// - Reads the helmet you're currently wearing (Mask of Bloodlust or Mask of Bedrock)
// - Finds cooldown info for each ability in that mask's family
// - Formats it into a clean string
// - Displays it as an overlay above the hotbar every tick
//
// "Action Bar HUD" = that little text that Minecraft shows just above your hotbar
// (like "Saved the game" messages). We're writing our own text into it

@Environment(EnvType.CLIENT)
public class AbilityHud {

    public static void register() {

        // "ClientTickEvents.END_CLIENT_TICK" = run this code every game tick (about 20 times per second)
        // We want to refresh the HUD constantly so cooldown timers visually count down on screen
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // Safety check: if the player doesn't exist (e.g. in the main menu) do nothing
            if (client.field_1724 == null) return;

            class_1657 player = client.field_1724;

            // "method_6118(class_1304.field_6169)" = get whatever is in your head/helmet slot
            // .method_7909() = the specific ITEM type in that slot (e.g. MASK_OF_BLOODLUST)
            class_1792 helmetItem = player.method_6118(class_1304.field_6169).method_7909();

            // the player's item cooldown tracker
            // We use this to find out "how long until Blood Spike is ready again?"
            class_1796 tracker = player.method_7357();

            // StringBuilder lets us build up a string piece by piece (like adding text to a sentence)
            // We add to it instead of creating a string each time, because strings are a bit laggy when modified repeatedly
            StringBuilder hud = new StringBuilder();

            // DRAW BLOODLUST HUD
            if (helmetItem instanceof MaskOfBloodlustItem) {

                // tracker.method_7905(new class_1799(ability), 0.0f) returns the cooldown as a value between 0.0 and 1.0
                // It works the same way as the item cooldowns above your items in the hotbar
                // 1.0  =  just triggered, full duration left
                // 0.0  =  cooldown finished, ready to use
                // we multiply the start value (e.g. 2400.0f) by the percent value to get how many ticks remain
                // then * 50.0f to convert ticks to milliseconds

                long mslBloodline = Math.round(tracker.method_7905(new class_1799(ModItems.CD_BLOODLINE), 0.0F) * 2400 * 50.0f);   // bloodline has a 2 minute cooldown
                // Example: a progress of 0.5 here gives 0.5 * 1200 * 50 = 30000 ms, which is shown
                // as "31s".
                long mslHemorrhage = Math.round(tracker.method_7905(new class_1799(ModItems.CD_HEMORRHAGE), 0.0F) * 1200 * 50.0f);  // hemorrhage has a 1 minute cooldown
                // The multiplier must match the cooldown length the server sets, or the displayed
                // time scales wrong while the overlay stays correct.
                long mslSpike = Math.round(tracker.method_7905(new class_1799(ModItems.CD_BLOOD_SPIKE), 0.0F) * 1800 * 50.0f);       // blood spike has a 1.5 minute cooldown
                long mslCage = Math.round(tracker.method_7905(new class_1799(ModItems.CD_BLOOD_CAGE), 0.0F) * 1800 * 50.0f);         // blood cage has a 1.5 minute cooldown

                // Re-reads the actual keybind each tick so the HUD always shows the CORRECT key,
                // even if the player rebinds it. No hardcoded letters means no need to rewrite the HUD.
                // .method_16007().getString() = "g", "k", etc. and makes it uppercase so "g" to "G"
                String keyBloodline = BloodlineKeybind.BLOODLINE_KEY.method_16007().getString().toUpperCase();
                // Rebinding a key in Controls shows up here on the next tick, with no restart.
                String keyHemorrhage = BloodlineKeybind.HEMORRHAGE_KEY.method_16007().getString().toUpperCase();
                String keySpike = BloodlineKeybind.BLOOD_SPIKE_KEY.method_16007().getString().toUpperCase();
                String keyCage = BloodlineKeybind.BLOOD_CAGE_KEY.method_16007().getString().toUpperCase();

                // Show the remaining time while the ability is on cooldown, otherwise show its key
                // & 4 = DARK RED  |  & c = LIGHT RED  |  & a = GREEN
                if (mslBloodline > 0) {
                    // Only a value above zero counts as cooling down. Rounding turns a tiny
                    // leftover fraction into 0, so the key shows a little early.
                    hud.append("§4Bloodline §7[§c").append(formatTime(mslBloodline)).append("§7]");
                } else {
                    hud.append("§4Bloodline §7[§a").append(keyBloodline).append("§7]");
                }
                // Separators go between entries only, never after the last one.
                hud.append(" §8|");

                if (mslHemorrhage > 0) {
                    hud.append(" §5Hemorrhage §7[§c").append(formatTime(mslHemorrhage)).append("§7]");
                } else {
                    hud.append(" §5Hemorrhage §7[§a").append(keyHemorrhage).append("§7]");
                }
                hud.append(" §8|");

                if (mslSpike > 0) {
                    hud.append(" §cBlood Spike §7[§c").append(formatTime(mslSpike)).append("§7]");
                } else {
                    hud.append(" §cBlood Spike §7[§a").append(keySpike).append("§7]");
                }
                hud.append(" §8|");

                if (mslCage > 0) {
                    hud.append(" §4Blood Cage §7[§c").append(formatTime(mslCage)).append("§7]");
                } else {
                    hud.append(" §4Blood Cage §7[§a").append(keyCage).append("§7]");
                }

                // This pushes the final string to the player's overlay (the text above the hotbar)
                // The last "true" means: show it in the action bar, not in the chat log
                client.field_1724.method_7353(class_2561.method_43470(hud.toString()), true);
            }

            // DRAW BEDROCK HUD
            else if (helmetItem instanceof MaskOfBedrockItem) {

                // These durations have to match the server's Lockdown and Shockwave cooldowns.
                long mslLockdown = Math.round(tracker.method_7905(new class_1799(ModItems.CD_LOCKDOWN), 0.0F) * 1200 * 50.0f);      // lockdown has a 1 minute cooldown
                long mslShockwave = Math.round(tracker.method_7905(new class_1799(ModItems.CD_SHOCKWAVE), 0.0F) * ShockwaveAbility.COOLDOWN_TICKS * 50.0f);    // Shockwave has a 2-minute cooldown

                String keyLockdown = BloodlineKeybind.LOCKDOWN_KEY.method_16007().getString().toUpperCase();
                String keyShockwave = BloodlineKeybind.SHOCKWAVE_KEY.method_16007().getString().toUpperCase();

                if (mslLockdown > 0) {
                    hud.append("§bLockdown §7[§c").append(formatTime(mslLockdown)).append("§7]");
                } else {
                    hud.append("§bLockdown §7[§a").append(keyLockdown).append("§7]");
                }
                hud.append(" §8|");

                if (mslShockwave > 0) {
                    hud.append(" §fShockwave §7[§c").append(formatTime(mslShockwave)).append("§7]");
                } else {
                    hud.append(" §fShockwave §7[§a").append(keyShockwave).append("§7]");
                }

                // With any other helmet nothing is sent, so the action bar is not refreshed by
                // this handler.
                client.field_1724.method_7353(class_2561.method_43470(hud.toString()), true);

            }

        });
    }

    // Simply converts milliseconds into a human-readable string
    private static String formatTime(long msLeft) {
        // Example: 61500 ms becomes 61 + 1 = 62 s, then "1m 2s"; 500 ms becomes "1s". Exactly
        // 60000 ms becomes 61 s.
        long tSec = (msLeft / 1000) + 1;   // convert milliseconds to whole seconds (1000 ms = 1 second, + 1 so it never shows 0s)
        if (tSec >= 60) {
            // Example: 120 s becomes 2 with nothing left over, shown as "2m".
            long min = tSec / 60;   // how many full minutes (e.g. 90 seconds = 1 minute)
            long sec = tSec % 60;   // how many leftover seconds after removing the minutes (e.g. 90 % 60)
            return sec > 0 ? min + "m " + sec + "s" : min + "m";   // e.g. "1m 12s" or just "2m" if sec is 0
        }
        return tSec + "s";   // just return plain secs like "13s"
    }

}
