// Stand-in for Minecraft's SoundEvents: the ones the mod names (the stand-in plays no sound).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14840 = new class_3414(), field_15115 = new class_3414(), field_15197 = new class_3414(),
            field_21875 = new class_3414(), field_14702 = new class_3414(), field_14625 = new class_3414(),
            field_14999 = new class_3414(), field_15195 = new class_3414(), field_15015 = new class_3414();
}
