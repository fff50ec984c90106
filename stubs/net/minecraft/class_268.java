// Stand-in for Minecraft's Team: prefix, colour and members.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 {
    private final String nombre;
    private class_2561 prefijo = class_2585.field_24366;
    private class_124 color;
    final Set<String> miembros = new LinkedHashSet<>();

    public class_268(String nombre) { this.nombre = nombre; }

    public String method_1197() { return nombre; }
    public void method_1138(class_2561 prefijo) { this.prefijo = prefijo; }
    public class_2561 method_1144() { return prefijo; }
    public void method_1141(class_124 color) { this.color = color; }
    /**
     * Colour stays null until set here, while Minecraft starts it at RESET.
     */
    public class_124 method_1202() { return color; }
}
