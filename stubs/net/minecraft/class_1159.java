// Stand-in for Minecraft's Matrix4f: the stand-in transforms no vertex.
package net.minecraft;

public class class_1159 {
}
