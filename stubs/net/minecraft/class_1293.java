// Stand-in for Minecraft's StatusEffectInstance: effect, duration and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 tipo;
    int duracion;
    final int amplificador;

    public class_1293(class_1291 tipo, int duracion, int amplificador) {
        this.tipo = tipo;
        this.duracion = duracion;
        this.amplificador = amplificador;
    }

    /**
     * Drops ambient, visible and showIcon, which Minecraft keeps.
     */
    public class_1293(class_1291 tipo, int duracion, int amplificador, boolean ambient, boolean visible, boolean showIcon) {
        this(tipo, duracion, amplificador);
    }

    public class_1291 method_5579() { return tipo; }
}
