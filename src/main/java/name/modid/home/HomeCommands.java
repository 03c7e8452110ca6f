/*
 * Registers four commands, /sethome, /home, /delhome and /homes, on a Brigadier dispatcher, and
 * turns each one into a call on HomeManager for the command source's class_3222. Every handler
 * first requires AuthManager to report the player as authenticated. It then tells the player in
 * chat whether the command worked and returns 1 or 0 as the command result. Homes live in
 * HomeManager's static map, so a change made by one command is seen by the next at once.
 */
package name.modid.home;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Set;

import name.modid.auth.AuthManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class HomeCommands {

    /**
     * Name used when /sethome or /home is run without an argument.
     */
    private static final String DEFAULT_HOME = "home";

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // StringArgumentType.word() accepts only unquoted characters (letters, digits, _ - . +),
        // so a home name never holds a space or the ':' that HomeManager uses to separate fields
        // in homes.dat.
        dispatcher.register(
                class_2170.method_9247("sethome")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> setHome(
                                        ctx.getSource().method_9207(),
                                        StringArgumentType.getString(ctx, "name")
                                ))
                        )
                        .executes(ctx -> setHome(ctx.getSource().method_9207(), DEFAULT_HOME))
        );

        dispatcher.register(
                class_2170.method_9247("home")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> teleportHome(
                                        ctx.getSource().method_9207(),
                                        StringArgumentType.getString(ctx, "name")
                                ))
                        )
                        .executes(ctx -> teleportHome(ctx.getSource().method_9207(), DEFAULT_HOME))
        );

        // Unlike /sethome and /home, /delhome has no executes without an argument, so a bare
        // /delhome fails to parse instead of deleting the default home.
        dispatcher.register(
                class_2170.method_9247("delhome")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> deleteHome(
                                        ctx.getSource().method_9207(),
                                        StringArgumentType.getString(ctx, "name")
                                ))
                        )
        );

        dispatcher.register(
                class_2170.method_9247("homes")
                        .executes(ctx -> listHomes(ctx.getSource().method_9207()))
        );
    }

    /**
     * Sends the §c error and returns false when the UUID is not authenticated; callers then return
     * 0 without touching HomeManager.
     */
    private static boolean checkAuthenticated(class_3222 player) {
        if (!AuthManager.isAuthenticated(player.method_5667())) {
            player.method_64398(class_2561.method_43470("§cYou must /login before using this command."));
            return false;
        }
        return true;
    }

    private static int setHome(class_3222 player, String homeName) {
        if (!checkAuthenticated(player)) return 0;
        // Overwrites any existing home with the same name.
        HomeManager.setHome(player, homeName);
        player.method_64398(class_2561.method_43470("§aHome '" + homeName + "' set."));
        return 1;
    }

    private static int teleportHome(class_3222 player, String homeName) {
        if (!checkAuthenticated(player)) return 0;

        HomeManager.HomeData home = HomeManager.getHome(player.method_5667(), homeName);
        if (home == null) {
            player.method_64398(class_2561.method_43470("§cNo home named '" + homeName + "' found."));
            return 0;
        }

        // The saved key is resolved on the player's server, and if no loaded level has that key
        // the teleport is refused instead of being given a null level.
        class_3218 targetLevel = player.method_51469().method_8503().method_3847(home.dimension());
        if (targetLevel == null) {
            player.method_64398(class_2561.method_43470("§cThat home's dimension no longer exists."));
            return 0;
        }

        player.method_48105(
                targetLevel,
                home.x(), home.y(), home.z(),
                Set.of(),
                home.yaw(),
                home.pitch(),
                false
        );

        player.method_64398(class_2561.method_43470("§aTeleported to '" + homeName + "'."));
        return 1;
    }

    private static int deleteHome(class_3222 player, String homeName) {
        if (!checkAuthenticated(player)) return 0;
        // HomeManager returns false both for an unknown player and for an unknown name, so both
        // cases give the same message and a result of 0.
        boolean removed = HomeManager.deleteHome(player.method_5667(), homeName);
        if (removed) {
            player.method_64398(class_2561.method_43470("§aHome '" + homeName + "' deleted."));
        } else {
            player.method_64398(class_2561.method_43470("§cNo home named '" + homeName + "' found."));
            return 0;
        }
        return 1;
    }

    private static int listHomes(class_3222 player) {
        if (!checkAuthenticated(player)) return 0;
        Set<String> names = HomeManager.listHomes(player.method_5667());
        // An empty set also covers players who never set a home, and names come out in HashMap
        // iteration order, not sorted.
        if (names.isEmpty()) {
            player.method_64398(class_2561.method_43470("§eYou have no homes set."));
        } else {
            player.method_64398(class_2561.method_43470("§eYour homes: §f" + String.join(", ", names)));
        }
        return 1;
    }
}
