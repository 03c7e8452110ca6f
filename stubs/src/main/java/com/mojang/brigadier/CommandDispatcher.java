// Plain stand-in for the command library: registers command trees and parses/executes input against them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootNode<S> root = new RootNode<>();

    /** Adds a top-level command; a literal registered twice is merged into the existing one. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Only the first word is checked against the root literals before parsing begins; this stub
     * has no permission requirements or redirects, which Brigadier nodes support.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        if (!isRootLiteral(firstWord(input))) {
            throw new CommandSyntaxException("Unknown command");
        }
        ParseState state = new ParseState();
        Match<S> match = parseChildren(root, new StringReader(input), new LinkedHashMap<>(), state);
        if (match == null) {
            throw new CommandSyntaxException(state.reachedIncompleteNode
                    ? "Unknown or incomplete command"
                    : "Incorrect argument for command");
        }
        return match.command.run(new CommandContext<>(source, match.arguments));
    }

    /** Tries each child in order at the reader's cursor; returns the first path that consumes all input. */
    private Match<S> parseChildren(ArgumentBuilder<S, ?> node, StringReader reader,
                                   Map<String, Object> arguments, ParseState state) {
        // Children are tried in registration order and the first full match wins, whereas
        // Brigadier lets a literal matching the next word take precedence over sibling arguments.
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            int start = reader.getCursor();
            Map<String, Object> childArguments = arguments;
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (!readWord(reader).equals(literal.getLiteral())) {
                    reader.setCursor(start);
                    continue;
                }
            } else if (child instanceof RequiredArgumentBuilder<?, ?> required) {
                Object value;
                try {
                    value = required.getType().parse(reader);
                } catch (CommandSyntaxException e) {
                    reader.setCursor(start);
                    continue;
                }
                childArguments = new LinkedHashMap<>(arguments);
                childArguments.put(required.getName(), value);
            } else {
                continue;
            }

            if (!reader.canRead()) {
                if (child.getCommand() != null) {
                    return new Match<>(child.getCommand(), childArguments);
                }
                state.reachedIncompleteNode = true;
            } else if (reader.peek() == ' ') {
                reader.skip();
                Match<S> match = parseChildren(child, reader, childArguments, state);
                if (match != null) {
                    return match;
                }
            }
            reader.setCursor(start);
        }
        return null;
    }

    private boolean isRootLiteral(String word) {
        for (ArgumentBuilder<S, ?> child : root.getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return true;
            }
        }
        return false;
    }

    private static String firstWord(String input) {
        int space = input.indexOf(' ');
        return space < 0 ? input : input.substring(0, space);
    }

    private static String readWord(StringReader reader) {
        StringBuilder word = new StringBuilder();
        while (reader.canRead() && reader.peek() != ' ') {
            word.append(reader.peek());
            reader.skip();
        }
        return word.toString();
    }

    private static final class RootNode<S> extends ArgumentBuilder<S, RootNode<S>> {
        @Override
        protected RootNode<S> getThis() {
            return this;
        }
    }

    private static final class Match<S> {
        private final Command<S> command;
        private final Map<String, Object> arguments;

        private Match(Command<S> command, Map<String, Object> arguments) {
            this.command = command;
            this.arguments = arguments;
        }
    }

    private static final class ParseState {
        private boolean reachedIncompleteNode;
    }
}
