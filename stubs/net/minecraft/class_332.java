// Stand-in for Minecraft's DrawableHelper: fill draws nothing.
package net.minecraft;

public class class_332 {
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {}
}
