// Stand-in for Minecraft's ItemEntity: the stand-in drops nothing on the ground.
package net.minecraft;

public class class_1542 {
}
