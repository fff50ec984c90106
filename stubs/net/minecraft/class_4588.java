// Stand-in for Minecraft's VertexConsumer: only what the mod calls.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22918(class_1159 matrix, float x, float y, float z);
    class_4588 method_22915(float r, float g, float b, float a);
    class_4588 method_22913(float u, float v);
    class_4588 method_22922(int overlay);
    class_4588 method_22916(int light);
    class_4588 method_23763(class_4581 matrix, float x, float y, float z);
    void method_1344();
}
