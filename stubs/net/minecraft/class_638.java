// Stand-in for Minecraft's ClientWorld: the client's copies of the entities.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    public void quitar(class_1297 entity) { entidades.remove(entity); }
}
