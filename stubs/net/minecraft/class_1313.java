// Stand-in for Minecraft's MovementType: the one the mod names.
package net.minecraft;

public enum class_1313 {
    field_6308
}
