// Stand-in for Minecraft's TypedActionResult: only what the mod calls.
package net.minecraft;

public class class_1271<T> {
    /**
     * Unlike Minecraft's TypedActionResult, this stub has no getters, so callers cannot read the
     * stored result or value back.
     */
    private final class_1269 resultado;
    private final T valor;

    public class_1271(class_1269 resultado, T valor) {
        this.resultado = resultado;
        this.valor = valor;
    }

    public static <T> class_1271<T> method_29237(T valor, boolean swingHand) { return new class_1271<>(class_1269.method_29236(swingHand), valor); }
    public static <T> class_1271<T> method_22430(T valor) { return new class_1271<>(class_1269.field_5811, valor); }
    public static <T> class_1271<T> method_22431(T valor) { return new class_1271<>(class_1269.field_5814, valor); }
}
