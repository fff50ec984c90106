// Stand-in for Minecraft's Vec3f: the three axes the mod rotates about.
package net.minecraft;

public class class_1160 {
    public static final class_1160 field_20703 = new class_1160("X"), field_20705 = new class_1160("Y"), field_20707 = new class_1160("Z");
    private final String eje;

    private class_1160(String eje) { this.eje = eje; }

    public class_1158 method_23214(float grados) { return new class_1158(eje, grados); }
}
