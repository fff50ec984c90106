// Stand-in for Minecraft's ArmorMaterials: the two the mod names (turtle, leather).
package net.minecraft;

public enum class_1740 implements class_1741 {
    field_7890, field_7897
}
