// Stand-in for Minecraft's NbtInt: only what the saved data needs.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2497 implements class_2520 {
    private final int valor;

    private class_2497(int valor) { this.valor = valor; }

    /**
     * Always a new object; Minecraft caches small values.
     */
    public static class_2497 method_23247(int valor) { return new class_2497(valor); }

    public int method_10701() { return valor; }
    @Override public byte method_10711() { return 3; }
    @Override public void method_10713(DataOutput out) throws IOException { out.writeInt(valor); }
    @Override public String toString() { return String.valueOf(valor); }
}
