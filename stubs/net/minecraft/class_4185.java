// Stand-in for Minecraft's ButtonWidget: pressed by a click inside it.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 accion;

    public class_4185(int x, int y, int width, int height, class_2561 mensaje, class_4241 accion) {
        super(x, y, width, height, mensaje);
        this.accion = accion;
    }

    @Override
    public boolean method_25402(double x, double y, int button) {
        // Any mouse button presses it, without Minecraft's click sound.
        if (!method_25405(x, y)) return false;
        accion.onPress(this);
        return true;
    }

    @Override public String texto() { return "botón \"" + mensaje.getString() + "\""; }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
