/*
 * Registers the /register and /login commands that let a player create an account or open a
 * session. Each executor reads its word arguments and rejects in a fixed order with a message and
 * result 0. On success it updates AuthManager, then calls AuthGuard.onAuthenticated to drop the
 * position lock and login timeout, and returns 1.
 */
package name.modid.auth;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class AuthCommands {

    /**
     * Both arguments use StringArgumentType.word(), so a password is one unquoted token of
     * letters, digits and _ - . +. Anything else fails to parse before an executor runs.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // /register <password> <confirm>
        dispatcher.register(class_2170.method_9247("register")
                .then(class_2170.method_9244("password", StringArgumentType.word())
                        .then(class_2170.method_9244("confirm", StringArgumentType.word())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    String pass = StringArgumentType.getString(ctx, "password");
                                    String confirm = StringArgumentType.getString(ctx, "confirm");

                                    // Checked first because AuthManager.register replaces any
                                    // stored salt and hash, so an existing account is never
                                    // overwritten from this command.
                                    if (AuthManager.isRegistered(player.method_5667())) {
                                        player.method_64398(class_2561.method_43470("§cYou're already registered. Use /login instead."));
                                        return 0;
                                    }
                                    // A mismatch is reported before length, so "abc" against "abd"
                                    // gets the mismatch message, not the length one.
                                    if (!pass.equals(confirm)) {
                                        player.method_64398(class_2561.method_43470("§cPasswords do not match."));
                                        return 0;
                                    }
                                    // Counts chars, so "abcde" (5) is refused and "abcdef" (6) is
                                    // accepted.
                                    if (pass.length() < 6) {
                                        player.method_64398(class_2561.method_43470("§cPassword must be at least 6 characters."));
                                        return 0;
                                    }
                                    // AuthManager.register saves the account and marks the session
                                    // authenticated. onAuthenticated then clears the lock, after
                                    // which the per-tick freeze skips this player.
                                    AuthManager.register(player.method_5667(), pass);
                                    AuthGuard.onAuthenticated(player);
                                    player.method_64398(class_2561.method_43470("§aRegistered successfully! You are now logged in."));
                                    return 1;
                                })
                        )
                )
        );

        // /login <password>
        dispatcher.register(class_2170.method_9247("login")
                .then(class_2170.method_9244("password", StringArgumentType.word())
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            String pass = StringArgumentType.getString(ctx, "password");

                            // An unknown player is sent to /register before the password is looked
                            // at.
                            if (!AuthManager.isRegistered(player.method_5667())) {
                                player.method_64398(class_2561.method_43470("§cYou're not registered. Use /register <password> <confirm>."));
                                return 0;
                            }
                            // Stops a second /login from re-running verification for a session
                            // that is already open.
                            if (AuthManager.isAuthenticated(player.method_5667())) {
                                player.method_64398(class_2561.method_43470("§eYou're already logged in."));
                                return 0;
                            }
                            // false means the stored hash did not match, and the session flag is
                            // left as it was.
                            boolean success = AuthManager.login(player.method_5667(), pass);
                            if (success) {
                                AuthGuard.onAuthenticated(player);
                                player.method_64398(class_2561.method_43470("§aLogin successful!"));
                                return 1;
                            } else {
                                player.method_64398(class_2561.method_43470("§cIncorrect password."));
                                return 0;
                            }
                        })
                )
        );
    }
}
