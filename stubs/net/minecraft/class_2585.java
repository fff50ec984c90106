// Stand-in for Minecraft's LiteralText: only what the mod calls.
package net.minecraft;

public class class_2585 implements class_2561 {
    public static final class_2561 field_24366 = new class_2585("");
    private final String texto;

    public class_2585(String texto) { this.texto = texto; }

    @Override public String getString() { return texto; }
    @Override public String toString() { return texto; }
}
