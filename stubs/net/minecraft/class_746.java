// Stand-in for Minecraft's ClientPlayerEntity: every player's copy in the stand-in client world.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world, String nombre) {
        super(world, nombre);
    }
}
