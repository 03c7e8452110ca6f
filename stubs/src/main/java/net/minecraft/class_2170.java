// Plain stand-in for the game: the server's commands; the only vanilla one is gamerule.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.MinecraftServer;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(MinecraftServer server) {
        // Unlike the game's gamerule, any word is taken as the rule and any word as its value, and
        // the value is stored as text without checking that the rule exists or the value fits it.
        dispatcher.register(method_9247("gamerule")
                .then(method_9244("rule", StringArgumentType.word())
                        .then(method_9244("value", StringArgumentType.word()).executes(ctx -> {
                            String rule = StringArgumentType.getString(ctx, "rule");
                            String value = StringArgumentType.getString(ctx, "value");
                            server.gameRules().put(rule, value);
                            ctx.getSource().sendFeedback("Gamerule " + rule + " is now set to: " + value);
                            return 1;
                        }))));
        // The environment is always dedicated here, while the game passes the one the server runs
        // as.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, server.registries(), class_5364.DEDICATED);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command line (with or without its leading slash); a failure is told to the source. */
    public void method_44252(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendError(e.getMessage() + ": " + command);
        }
    }

    /** Which kind of server the commands are registered for. */
    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
