// Stand-in for Minecraft's ModelPart: its angles; drawn as one cube.
package net.minecraft;

public class class_630 {
    public float field_3654;
    public float field_3675;
    public float field_3674;

    public void method_22703(class_4587 matrices) {
        // Only pitch here; Minecraft also applies pivot, yaw and roll.
        matrices.method_22907(new class_1158("X", (float) Math.toDegrees(field_3654)));
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        for (int i = 0; i < 24; i++) {
            vertices.method_22918(matrices.method_23760().method_23761(), 0, 0, 0).method_22915(r, g, b, a).method_22922(overlay).method_22916(light).method_1344();
        }
    }
}
