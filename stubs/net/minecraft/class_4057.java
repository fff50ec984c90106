// Stand-in for Minecraft's DyeableArmorItem: the colour kept in the stack's display tag.
package net.minecraft;

public class class_4057 extends class_1738 {
    public class_4057(class_1741 material, class_1304 slot, class_1792.class_1793 settings) {
        super(material, slot, settings);
    }

    public void method_7799(class_1799 stack, int color) {
        stack.method_7911("display").method_10569("color", color);
    }
}
