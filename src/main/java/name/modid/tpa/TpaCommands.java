/*
 * Registers three player commands that share TpaManager's pending-request map, which is keyed by
 * the target's UUID. /tpa <target> records a request, /tpaccept moves the requester to the
 * accepting player, and /tpdeny drops the request. Every handler first calls checkAuthenticated,
 * so a player AuthManager does not report as authenticated gets a message and a result of 0.
 * Handlers return 1 on success and 0 on any rejected case. A request can only be answered after
 * /tpa has stored it, and both answers remove it before checking whether the requester is still
 * online.
 */
package name.modid.tpa;

import com.mojang.brigadier.CommandDispatcher;

import name.modid.auth.AuthManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class TpaCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        dispatcher.register(class_2170.method_9247("tpa")
                .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 sender = ctx.getSource().method_9207();
                            class_3222 target = class_2186.method_9315(ctx, "target");

                            // Authentication is checked before the self-target test, so an
                            // unauthenticated sender only ever sees the login message.
                            if (!checkAuthenticated(sender)) return 0;

                            // Players are compared by UUID, and naming yourself returns 0 without
                            // touching the request map.
                            if (sender.method_5667().equals(target.method_5667())) {
                                sender.method_64398(class_2561.method_43470("§cYou can't teleport to yourself."));
                                return 0;
                            }

                            // The tick stored with the request is the value TpaManager.tickCleanup
                            // later compares against its timeout.
                            int currentTick = sender.method_51469().method_8503().method_3780();
                            // The request is stored under the target's UUID, so a second /tpa to
                            // the same target replaces the first requester.
                            TpaManager.sendRequest(sender.method_5667(), target.method_5667(), currentTick);

                            sender.method_64398(class_2561.method_43470(
                                    "§aTeleport request sent to " + target.method_7334().name() + "."
                            ));
                            target.method_64398(class_2561.method_43470(
                                    "§e" + sender.method_7334().name() + " wants to teleport to you. §a/tpaccept §eor §c/tpdeny"
                            ));

                            return 1;
                        })
                )
        );

        dispatcher.register(class_2170.method_9247("tpaccept")
                .executes(ctx -> {
                    class_3222 target = ctx.getSource().method_9207();

                    if (!checkAuthenticated(target)) return 0;

                    // The accepting player is the lookup key, and null means nothing is stored for
                    // them: never sent, already answered or already removed by cleanup.
                    java.util.UUID requesterId = TpaManager.getRequester(target.method_5667());
                    if (requesterId == null) {
                        target.method_64398(class_2561.method_43470("§cYou have no pending teleport requests."));
                        return 0;
                    }

                    // Resolves the stored UUID to a player through the target's server player
                    // list, and the null case is handled below as the requester having left.
                    class_3222 requester = target.method_51469().method_8503()
                            .method_3760().method_14602(requesterId);
                    // The request is cleared before the null check, so a request from a player who
                    // is gone is dropped rather than left waiting.
                    TpaManager.clearRequest(target.method_5667());

                    if (requester == null) {
                        target.method_64398(class_2561.method_43470("§cThat player is no longer online."));
                        return 0;
                    }

                    // Moves the requester into the target's world and coordinates while passing
                    // the requester's own rotation back in, so only position changes.
                    requester.method_48105(
                            target.method_51469(),
                            target.method_23317(),
                            target.method_23318(),
                            target.method_23321(),
                            java.util.Set.of(),
                            requester.method_36454(),
                            requester.method_36455(),
                            false
                    );

                    target.method_64398(class_2561.method_43470("§aAccepted teleport request from " + requester.method_7334().name() + "."));
                    requester.method_64398(class_2561.method_43470("§aYour teleport request was accepted."));

                    return 1;
                })
        );

        dispatcher.register(class_2170.method_9247("tpdeny")
                .executes(ctx -> {
                    class_3222 target = ctx.getSource().method_9207();

                    if (!checkAuthenticated(target)) return 0;

                    java.util.UUID requesterId = TpaManager.getRequester(target.method_5667());
                    if (requesterId == null) {
                        target.method_64398(class_2561.method_43470("§cYou have no pending teleport requests."));
                        return 0;
                    }

                    // The request is removed first, so it is gone even when the requester is
                    // offline and receives no notice.
                    TpaManager.clearRequest(target.method_5667());

                    class_3222 requester = target.method_51469().method_8503()
                            .method_3760().method_14602(requesterId);

                    target.method_64398(class_2561.method_43470("§eTeleport request denied."));
                    if (requester != null) {
                        requester.method_64398(class_2561.method_43470("§cYour teleport request was denied."));
                    }

                    return 1;
                })
        );
    }

    /**
     * Sends the login prompt itself, so callers only need to return 0 when this is false.
     */
    private static boolean checkAuthenticated(class_3222 player) {
        if (!AuthManager.isAuthenticated(player.method_5667())) {
            player.method_64398(class_2561.method_43470("§cYou must /login before using this command."));
            return false;
        }
        return true;
    }
}
