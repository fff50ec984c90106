// Stand-in for Minecraft's TextFieldWidget: text, maximum length, focus and typing.
package net.minecraft;

public class class_342 extends class_339 {
    private String texto = "";
    private int maximo = 32;
    private boolean enfocada;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 mensaje) {
        super(x, y, width, height, mensaje);
    }

    public void method_1880(int maximo) { this.maximo = maximo; }
    public String method_1882() { return texto; }
    public void method_1852(String texto) { this.texto = texto.length() > maximo ? texto.substring(0, maximo) : texto; }

    @Override
    public boolean method_25402(double x, double y, int button) {
        enfocada = method_25405(x, y);
        return enfocada;
    }

    @Override
    public boolean method_25400(char c, int modifiers) {
        if (!enfocada) return false;
        // Appends at the end, with no cursor or allowed-character check as in Minecraft.
        method_1852(texto + c);
        return true;
    }

    @Override public String texto() { return "texto \"" + mensaje.getString() + "\" = \"" + texto + "\"" + (enfocada ? " (foco)" : ""); }
}
