// Stand-in for Minecraft's MinecraftClient: the player it plays, its world, options, screen and sounds.
package net.minecraft;

import standin.Host;

public class class_310 {
    private static final class_310 INSTANCIA = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    // El jugador del servidor al que este cliente juega (maquinaria del stand-in)
    public class_3222 jugadorServidor;
    private final class_634 handler = new class_634();
    private final class_1144 sonidos = new class_1144();

    public static class_310 method_1551() { return INSTANCIA; }

    public void method_1507(class_437 screen) {
        class_437 anterior = field_1755;
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
        if (anterior != screen) Host.pantalla(screen);
    }

    public class_1144 method_1483() { return sonidos; }
    public class_634 method_1562() { return handler; }
    public void execute(Runnable tarea) { tarea.run(); }
}
