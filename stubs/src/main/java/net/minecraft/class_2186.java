// Plain stand-in for the game: a command argument naming an online player.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {

    public static class_2186 method_9305() { return new class_2186(); }

    @Override public String parse(StringReader reader) throws CommandSyntaxException {
        // Only a plain name is read, while the game's player argument also takes selectors such as
        // @p.
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("Expected a player name");
        return name;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String argument) throws CommandSyntaxException {
        class_3222 player = context.getSource().server().method_3760().getPlayer(context.getArgument(argument, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
