// Stand-in for Minecraft's Quaternion: a rotation about one axis, in degrees.
package net.minecraft;

public class class_1158 {
    private final String eje;
    private final float grados;

    public class_1158(String eje, float grados) {
        this.eje = eje;
        this.grados = grados;
    }

    @Override public String toString() { return String.format(java.util.Locale.ROOT, "%s%.1f", eje, grados); }
}
