// Stand-in for Minecraft's BlockPos: only what the mod calls.
package net.minecraft;

public class class_2338 {
    protected int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public class_2338(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10093(class_2350 d) { return new class_2338(x + d.dx, y + d.dy, z + d.dz); }
    public class_2338 method_10095() { return method_10093(class_2350.field_11043); }
    public class_2338 method_10072() { return method_10093(class_2350.field_11035); }
    public class_2338 method_10078() { return method_10093(class_2350.field_11034); }
    public class_2338 method_10067() { return method_10093(class_2350.field_11039); }
    /**
     * Always returns a fresh copy, whereas Minecraft returns the same instance when it is already
     * immutable.
     */
    public class_2338 method_10062() { return new class_2338(x, y, z); }

    @Override public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
    @Override public String toString() { return x + " " + y + " " + z; }

    public static class class_2339 extends class_2338 {
        public class_2339(double x, double y, double z) { super(x, y, z); }

        public class_2339 method_10098(class_2350 d) {
            x += d.dx; y += d.dy; z += d.dz;
            return this;
        }
    }
}
