// Stand-in for Minecraft's SlimeEntityModel: one cube part.
package net.minecraft;

public class class_607<T extends class_1297> {
    private final class_630 raiz;

    public class_607(class_630 raiz) { this.raiz = raiz; }

    public void method_2821(float pitch, float yaw, float roll) {
        raiz.field_3654 = pitch;
        raiz.field_3675 = yaw;
        raiz.field_3674 = roll;
    }

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        raiz.method_22698(matrices, vertices, light, overlay, r, g, b, a);
    }
}
