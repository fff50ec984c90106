// Stand-in for Minecraft's MathHelper: only what the mod calls.
package net.minecraft;

public class class_3532 {
    public static float method_15393(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }
}
