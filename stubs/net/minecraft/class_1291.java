// Stand-in for Minecraft's StatusEffect.
package net.minecraft;

public class class_1291 {
    private final String nombre;

    /**
     * Built from just a name, unlike Minecraft's category-and-colour StatusEffect.
     */
    public class_1291(String nombre) { this.nombre = nombre; }

    @Override public String toString() { return nombre; }
}
