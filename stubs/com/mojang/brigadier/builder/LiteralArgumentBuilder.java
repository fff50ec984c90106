// Stand-in for Brigadier's LiteralArgumentBuilder: a literal node with its requirement, children and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    public final String literal;
    public Predicate<S> requirement = s -> true;
    public final List<LiteralArgumentBuilder<S>> hijos = new ArrayList<>();
    public Command<S> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    /**
     * Duplicate names stay as separate children here; Brigadier merges a child into an existing
     * one with the same name.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> hijo) { hijos.add(hijo); return this; }
    public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
}
