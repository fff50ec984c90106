// Stand-in for Minecraft's KeyBinding: pressed or not.
package net.minecraft;

public class class_304 {
    private boolean presionada;

    public boolean method_1434() { return presionada; }
    public void method_23481(boolean presionada) { this.presionada = presionada; }
}
