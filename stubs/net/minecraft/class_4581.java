// Stand-in for Minecraft's Matrix3f: the stand-in transforms no normal.
package net.minecraft;

public class class_4581 {
}
