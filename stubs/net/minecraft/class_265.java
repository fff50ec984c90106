// Stand-in for Minecraft's VoxelShape: empty or a full cube.
package net.minecraft;

public class class_265 {
    private final boolean vacia;

    public class_265(boolean vacia) { this.vacia = vacia; }

    public boolean method_1110() { return vacia; }
}
