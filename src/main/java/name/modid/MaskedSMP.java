/*
 * Sets up the mod on initialization. It registers effects, banned items, network packets, cooldown
 * sync and items, then hooks server events. Auth and home data are initialized on server start,
 * and the auth, home and TPA commands are added to the command dispatcher. A joining player is
 * marked unauthenticated and told to log in or register, and disconnects are passed to
 * AuthManager. After every server tick the four ability task lists and TPA cleanup advance, and a
 * death hook broadcasts its own message when a masked player is involved.
 */
package name.modid;

import name.modid.ability.BloodCageAbility;
import name.modid.ability.BloodSpikeAbility;
import name.modid.ability.HemorrhageAbility;
import name.modid.ability.LockdownAbility;
import name.modid.auth.AuthCommands;
import name.modid.auth.AuthGuard;
import name.modid.auth.AuthManager;
import name.modid.effect.ModEffects;
import name.modid.home.HomeCommands;
import name.modid.home.HomeManager;
import name.modid.item.MaskOfBedrockItem;
import name.modid.item.MaskOfBloodlustItem;
import name.modid.item.ModItems;
import name.modid.network.AbilityCooldownSyncServer;
import name.modid.network.BloodCagePacket;
import name.modid.network.BloodSpikePacket;
import name.modid.network.BloodlinePacket;
import name.modid.network.HemorrhagePacket;
import name.modid.network.LockdownPacket;
import name.modid.network.ShockwavePacket;
import name.modid.tpa.TpaCommands;
import name.modid.tpa.TpaManager;
import name.modid.util.BannedItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class MaskedSMP implements ModInitializer {

    @Override
    public void onInitialize() {
        ModEffects.register();
        BannedItems.register();
        BloodlinePacket.register();
        HemorrhagePacket.register();
        BloodSpikePacket.register();
        BloodCagePacket.register();
        LockdownPacket.register();
        ShockwavePacket.register();
        AbilityCooldownSyncServer.register();
        ModItems.registerModItems();
        registerEvents();

        // Auth data waits until the server has started. Home data has its own SERVER_STARTED hook
        // further down, and both run on that event.
        ServerLifecycleEvents.SERVER_STARTED.register(AuthManager::init);

        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> {
                    AuthCommands.register(dispatcher);
                    HomeCommands.register(dispatcher);
                    TpaCommands.register(dispatcher);
                }
        );
        AuthGuard.register();
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Always deauthenticate first thing on join
            AuthManager.setAuthenticated(player.method_5667(), false);
            // The flag is cleared before AuthGuard.onJoin, so the guard handles each joining
            // player as not logged in.
            AuthGuard.onJoin(player);
            // Registered accounts are told to log in, and new ones to register with the password
            // typed twice.
            if (AuthManager.isRegistered(player.method_5667())) {
                player.method_64398(class_2561.method_43470("§eThis account is registered. Use /login <password>."));
            } else {
                player.method_64398(class_2561.method_43470("§eWelcome! Use /register <password> <confirm> to secure your account."));
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                AuthManager.onDisconnect(handler.method_32311().method_5667())
        );

        ServerLifecycleEvents.SERVER_STARTED.register(HomeManager::init);
        // Each ability moves its queued tasks forward by exactly one tick per server tick, so all
        // ability timings are counted in server ticks.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            BloodSpikeAbility.serverTick();
            BloodCageAbility.serverTick();
            HemorrhageAbility.serverTick();
            LockdownAbility.serverTick();
            TpaManager.tickCleanup(server.method_3780());
        });
    }

    /**
     * Only players can count as masked. The item type in the slot read as the helmet must be a
     * MaskOfBloodlustItem or a MaskOfBedrockItem, so a mob wearing one returns false.
     */
    private static boolean isWearingMask(class_1309 entity) {
        if (!(entity instanceof class_3222)) return false;
        class_1792 helmet = entity.method_6118(class_1304.field_6169).method_7909();
        return helmet instanceof MaskOfBloodlustItem
                || helmet instanceof MaskOfBedrockItem;
    }

    /**
     * Players are named from their account profile, and any other living entity falls back to its
     * name text.
     */
    private static String getRealName(class_1309 entity) {
        if (entity instanceof class_3222 sp) {
            return sp.method_7334().name(); // always real account name
        }
        return entity.method_5477().getString();
    }

    private void registerEvents() {

        // ── mask death messages ───────────────────────────────────────────────────
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only player deaths are handled. MaskOfBloodlustItem.onPlayerDeath runs for every
            // dead player before the code decides whether a message is sent.
            if (!(entity instanceof class_3222 deadPlayer)) return;
            MaskOfBloodlustItem.onPlayerDeath(deadPlayer);

            class_1297 attacker = source.method_5529();
            // killer is the source's attacker only when that attacker is a living entity.
            // Otherwise it stays null and only the victim's mask is checked.
            class_1309 killer = attacker instanceof class_1309 le ? le : null;
            String deadName = getRealName(deadPlayer);

            String deathMessage;
            // A masked killer takes precedence. An unmasked player A killed by a masked player B
            // gives "A was slain by B". With an unmasked or missing killer, a masked victim gets
            // "A died". If nobody is masked, nothing is broadcast here.
            if (killer != null && isWearingMask(killer)) {
                deathMessage = deadName + " was slain by " + getRealName(killer);
            } else if (isWearingMask(deadPlayer)) {
                deathMessage = deadName + " died";
            } else {
                return;
            }

            MinecraftServer server = deadPlayer.method_51469().method_8503();
            server.method_3760().method_43514(class_2561.method_43470(deathMessage), false);
        });

        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            if (!isWearingMask(sender)) return;
        });
    }

}
