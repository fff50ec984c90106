// Stand-in for Minecraft's PositionedSoundInstance.
package net.minecraft;

public class class_1109 {
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(); }
}
