// Stand-in for Brigadier's CommandDispatcher: literal nodes, their requirements, and running a typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> raiz = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        raiz.then(command);
        return command;
    }

    /**
     * Matches only space-separated literal words, with no argument nodes or redirects, unlike
     * Brigadier's parser.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> nodo = raiz;
        for (String palabra : input.trim().split(" +")) {
            LiteralArgumentBuilder<S> siguiente = null;
            for (LiteralArgumentBuilder<S> h : nodo.hijos) {
                if (h.literal.equals(palabra) && h.requirement.test(source)) siguiente = h;
            }
            if (siguiente == null) throw new CommandSyntaxException("Unknown command");
            nodo = siguiente;
        }
        if (nodo.command == null) throw new CommandSyntaxException("Unknown command");
        return nodo.command.run(new CommandContext<>(source));
    }
}
