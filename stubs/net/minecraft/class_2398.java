// Stand-in for Minecraft's ParticleTypes: the ones the mod names (the stand-in draws no particle).
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_11204 = new class_2394() {}, field_11205 = new class_2394() {},
            field_11251 = new class_2394() {}, field_11211 = new class_2394() {};
}
