// Stand-in for Minecraft's BossBar: name, percent, colour and style.
package net.minecraft;

public abstract class class_1259 {
    private class_2561 nombre;
    private float porcentaje = 1.0f;
    private class_1260 color;

    /**
     * Drops the style argument, which Minecraft's bar keeps.
     */
    protected class_1259(class_2561 nombre, class_1260 color, class_1261 estilo) {
        this.nombre = nombre;
        this.color = color;
    }

    public class_2561 method_5414() { return nombre; }
    public void method_5413(class_2561 nombre) { this.nombre = nombre; }
    public float method_5412() { return porcentaje; }
    public void method_5408(float porcentaje) { this.porcentaje = porcentaje; }
    public class_1260 method_5420() { return color; }
    public void method_5416(class_1260 color) { this.color = color; }

    public enum class_1260 {
        /**
         * Only three colours here; Minecraft has seven.
         */
        field_5784("rojo"), field_5785("verde"), field_5782("amarillo");

        private final String nombre;

        class_1260(String nombre) { this.nombre = nombre; }

        @Override public String toString() { return nombre; }
    }

    public enum class_1261 {
        field_5795
    }
}
