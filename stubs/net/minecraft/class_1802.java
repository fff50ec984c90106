// Stand-in for Minecraft's Items: the two the mod names.
package net.minecraft;

/**
 * Plain item here; Minecraft uses a written-book item class.
 */
public class class_1802 {
    public static final class_1792 field_8577 = class_2378.method_10230(class_2378.field_11142, new class_2960("leather_chestplate"),
            new class_4057(class_1740.field_7897, class_1304.field_6174, new class_1792.class_1793()));
    public static final class_1792 field_8360 = class_2378.method_10230(class_2378.field_11142, new class_2960("written_book"),
            new class_1792(new class_1792.class_1793().method_7889(16)));
}
