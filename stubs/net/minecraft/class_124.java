// Stand-in for Minecraft's Formatting: the colours the mod names.
package net.minecraft;

public enum class_124 {
    field_1061("rojo"), field_1078("azul"), field_1060("verde"), field_1054("amarillo"), field_1065("dorado"),
    field_1075("celeste"), field_1064("morado"), field_1068("blanco"), field_1074("gris oscuro");

    private final String nombre;

    class_124(String nombre) { this.nombre = nombre; }

    @Override public String toString() { return nombre; }
}
