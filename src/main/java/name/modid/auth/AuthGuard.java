/*
 * Hooks Fabric server events so that a player without an authenticated session cannot break, use
 * or attack blocks, attack entities, send chat or take damage. Each check asks
 * AuthManager.isAuthenticated about the player's UUID. onJoin records a lock position and join
 * tick in AuthManager, or opens the session at once inside the reconnect grace window, and
 * onAuthenticated clears those records. tickFreeze reads them each tick to pin unauthenticated
 * players in place and to act once LOGIN_TIMEOUT_TICKS has passed. The listeners act only after
 * register() has been called.
 */
package name.modid.auth;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1269;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side freeze + timeout for unauthenticated players.
 * The freeze runs at the end of every server tick.
 */
public class AuthGuard {

    /**
     * The timeout test uses a strict >, so for a player who joined on tick 5000 the timeout branch
     * first runs on tick 6201.
     */
    private static final int LOGIN_TIMEOUT_TICKS = 20 * 60; // 60 seconds

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(AuthGuard::tickFreeze);

        // Prevent block breaking
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            // Only server players are checked. Any other player object, and any authenticated
            // player, returns true and the break goes ahead.
            if (player instanceof class_3222 sp && !AuthManager.isAuthenticated(sp.method_5667()))
                return false;
            return true;
        });

        // Prevent block placing / interaction
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The same test is used in the three callbacks below: an unauthenticated server player
            // gets class_1269.field_5814, and every other case gets class_1269.field_5811.
            if (player instanceof class_3222 sp && !AuthManager.isAuthenticated(sp.method_5667()))
                return class_1269.field_5814;
            return class_1269.field_5811;
        });

        // Prevent attacking entities
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (player instanceof class_3222 sp && !AuthManager.isAuthenticated(sp.method_5667()))
                return class_1269.field_5814;
            return class_1269.field_5811;
        });

        // Prevent attacking blocks
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (player instanceof class_3222 sp && !AuthManager.isAuthenticated(sp.method_5667()))
                return class_1269.field_5814;
            return class_1269.field_5811;
        });

        // Prevent chat (only commands allowed)
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) ->
                AuthManager.isAuthenticated(sender.method_5667())
        );

        // Prevent taking damage
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Non-player entities are never blocked. A player whose UUID has no session entry gets
            // false from isAuthenticated, so the damage is refused.
            if (entity instanceof class_3222 sp)
                return AuthManager.isAuthenticated(sp.method_5667());
            return true;
        });
    }

    /**
     * Called when a player joins or reconnects.
     */
    public static void onJoin(class_3222 player) {
        // The lock and join tick are recorded even when the grace branch below follows, where
        // onAuthenticated removes them again at once.
        UUID uuid = player.method_5667();
        AuthManager.lockPosition(uuid, player.method_73189());
        AuthManager.markJoinTick(uuid, player.method_51469().method_8503().method_3780());

        // Grace period: skip login if reconnected quickly
        if (AuthManager.isInGracePeriod(uuid)) {
            AuthManager.setAuthenticated(uuid, true);
            onAuthenticated(player);
            player.method_64398(class_2561.method_43470("§aReconnected."));
        }
    }

    /**
     * Only clears the lock and join tick. Callers set the authenticated flag through AuthManager
     * first, because tickFreeze skips a player only on that flag or the grace window.
     */
    public static void onAuthenticated(class_3222 player) {
        AuthManager.clearLock(player.method_5667());
    }

    private static void tickFreeze(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID uuid = player.method_5667();
            // Authenticated players and those within the grace window are neither pinned nor timed
            // out.
            if (AuthManager.isAuthenticated(uuid)) continue;
            if (AuthManager.isInGracePeriod(uuid)) continue;

            // Freeze position
            class_243 locked = AuthManager.getLockedPosition(player.method_5667());
            // With no lock, because onJoin has not run for this UUID or the lock was cleared, the
            // player is left where they are.
            if (locked != null) {
                // Repeated on every tick, so any movement made during the tick is undone at its
                // end.
                player.method_5859(locked.field_1352, locked.field_1351, locked.field_1350);
                player.method_18799(class_243.field_1353);
            }

            // Timeout
            Integer joined = AuthManager.getJoinTick(player.method_5667());
            // A missing join tick skips the timeout. Otherwise the elapsed ticks are the server
            // tick minus the join tick, e.g. 6201 - 5000 = 1201 > 1200.
            if (joined != null && server.method_3780() - joined > LOGIN_TIMEOUT_TICKS) {
                player.field_13987.method_52396(class_2561.method_43470(
                        "§cLogin timeout: you took too long to /login or /register."));
            }
        }
    }
}
