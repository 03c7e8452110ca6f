// Plain stand-in for the command library: a command tree node with children and an optional command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();

    /** Adds a child; a child with the same literal/argument name is merged into the existing one. */
    public T then(ArgumentBuilder<S, ?> child) {
        ArgumentBuilder<S, ?> existing = findSameNode(child);
        if (existing == null) {
            arguments.add(child);
        } else {
            if (child.getCommand() != null) {
                existing.executes(child.getCommand());
            }
            for (ArgumentBuilder<S, ?> grandChild : child.getArguments()) {
                existing.then(grandChild);
            }
        }
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    /** Children in registration order. */
    public List<ArgumentBuilder<S, ?>> getArguments() {
        return Collections.unmodifiableList(arguments);
    }

    private ArgumentBuilder<S, ?> findSameNode(ArgumentBuilder<S, ?> child) {
        String key = keyOf(child);
        if (key == null) {
            return null;
        }
        for (ArgumentBuilder<S, ?> existing : arguments) {
            if (key.equals(keyOf(existing))) {
                return existing;
            }
        }
        return null;
    }

    /**
     * Literals and arguments are keyed apart here, so a literal and an argument that share a name
     * stay separate siblings; Brigadier keys children by name alone and merges them.
     */
    private static String keyOf(ArgumentBuilder<?, ?> node) {
        if (node instanceof LiteralArgumentBuilder<?> literal) {
            return "literal:" + literal.getLiteral();
        }
        if (node instanceof RequiredArgumentBuilder<?, ?> required) {
            return "argument:" + required.getName();
        }
        return null;
    }
}
