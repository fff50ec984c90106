// Stand-in machinery: the vertex consumers of a frame, recording vertex count, colour and texture.
package standin;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1159;
import net.minecraft.class_1921;
import net.minecraft.class_4581;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

public class Lienzo implements class_4597 {
    public final Map<String, Trazo> trazos = new LinkedHashMap<>();

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        return trazos.computeIfAbsent(layer.textura.toString(), k -> new Trazo());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        trazos.forEach((textura, t) -> sb.append(String.format(Locale.ROOT, " %s: %d vértices, color %.2f %.2f %.2f;", textura, t.vertices, t.r, t.g, t.b)));
        return sb.toString();
    }

    public static class Trazo implements class_4588 {
        public int vertices;
        public float r, g, b;

        @Override public class_4588 method_22918(class_1159 matrix, float x, float y, float z) { vertices++; return this; }
        @Override public class_4588 method_22915(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; return this; }
        /**
         * Texture coordinates, overlay, light, normal and alpha are dropped here and ending a
         * vertex does nothing, where a real vertex consumer writes them all out.
         */
        @Override public class_4588 method_22913(float u, float v) { return this; }
        @Override public class_4588 method_22922(int overlay) { return this; }
        @Override public class_4588 method_22916(int light) { return this; }
        @Override public class_4588 method_23763(class_4581 matrix, float x, float y, float z) { return this; }
        @Override public void method_1344() {}
    }
}
