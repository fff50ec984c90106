// Stand-in for Minecraft's ClickableWidget: bounds and message.
package net.minecraft;

public abstract class class_339 {
    public final int field_22760, field_22761, field_22758, field_22759;
    protected final class_2561 mensaje;

    protected class_339(int x, int y, int width, int height, class_2561 mensaje) {
        field_22760 = x;
        field_22761 = y;
        field_22758 = width;
        field_22759 = height;
        this.mensaje = mensaje;
    }

    public boolean method_25405(double x, double y) {
        // No active or visible check, unlike Minecraft's isMouseOver.
        return x >= field_22760 && y >= field_22761 && x < field_22760 + field_22758 && y < field_22761 + field_22759;
    }

    public abstract boolean method_25402(double x, double y, int button);
    public boolean method_25400(char c, int modifiers) { return false; }
    public abstract String texto();

    @Override
    public String toString() {
        return texto() + " [" + field_22760 + "," + field_22761 + " " + field_22758 + "x" + field_22759 + "]";
    }
}
