// Stand-in for Minecraft's Material: the one the mod names.
package net.minecraft;

public class class_3614 {
    public static final class_3614 field_15952 = new class_3614();
    public static final class_3614 field_15914 = new class_3614();
}
