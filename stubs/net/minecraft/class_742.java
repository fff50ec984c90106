// Stand-in for Minecraft's AbstractClientPlayerEntity: a player's copy on the client.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, String nombre) {
        super(world, nombre);
    }

    public String method_3121() { return "default"; }
}
