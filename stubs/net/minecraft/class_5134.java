// Stand-in for Minecraft's EntityAttributes: movement speed, base 0.1 as a player's.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23719 = new class_1320(0.1);
}
