// Stand-in for Minecraft's NbtString: only what the mod calls.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2519 implements class_2520 {
    private final String valor;

    private class_2519(String valor) { this.valor = valor; }

    public static class_2519 method_23256(String valor) { return new class_2519(valor); }

    public String method_10714() { return valor; }
    @Override public byte method_10711() { return 8; }
    @Override public void method_10713(DataOutput out) throws IOException { out.writeUTF(valor); }
    /**
     * Quotes inside the value are not escaped here, unlike Minecraft.
     */
    @Override public String toString() { return "\"" + valor + "\""; }
}
