// Stand-in for Minecraft's EntityAttribute.
package net.minecraft;

public class class_1320 {
    final double valorBase;

    public class_1320(double valorBase) { this.valorBase = valorBase; }
}
