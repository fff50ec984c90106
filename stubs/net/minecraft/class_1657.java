// Stand-in for Minecraft's PlayerEntity: inventory, abilities, messages, attack, and movement from the keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Host;

public class class_1657 extends class_1309 {
    private final String nombre;
    private final class_1661 inventario = new class_1661();
    private final class_1656 habilidades = new class_1656();
    public final List<String> chat = new ArrayList<>();
    public String actionBar = "";
    public float field_6250;
    public float field_6212;
    public boolean field_6282;

    public class_1657(class_1937 world, String nombre) {
        super(class_1299.field_6097, world);
        this.nombre = nombre;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!field_6002.field_9236) moverPorTeclas();
    }

    // Movimiento de las teclas: aceleración por el atributo de velocidad, rozamiento, gravedad y salto
    private void moverPorTeclas() {
        class_1293 lentitud = method_6112(class_1294.field_5909); // Lentitud: 15 % menos por nivel
        double velocidad = method_26825(class_5134.field_23719) * (method_5624() ? 1.3 : 1.0) * (lentitud == null ? 1 : Math.max(0, 1 - 0.15 * (lentitud.amplificador + 1)));
        double impulso = method_24828() ? velocidad : velocidad * 0.2;
        double f = field_6250, s = field_6212, largo = Math.sqrt(f * f + s * s);
        if (largo > 1) { f /= largo; s /= largo; }
        double seno = Math.sin(method_36454() * 0.017453292), coseno = Math.cos(method_36454() * 0.017453292);
        class_243 v = method_18798().method_1031((s * coseno - f * seno) * impulso, 0, (f * coseno + s * seno) * impulso);
        if (field_6282 && method_24828()) v = new class_243(v.field_1352, 0.42, v.field_1350);
        method_18799(v);
        boolean enSuelo = method_24828();
        method_5784(class_1313.field_6308, v);
        double roce = enSuelo ? 0.546 : 0.91;
        v = method_18798();
        method_18800(v.field_1352 * roce, (v.field_1351 - 0.08) * 0.98, v.field_1350 * roce);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage here only sets the hurt time and always succeeds, while Minecraft also takes
        // health and can refuse the hit.
        field_6235 = 10;
        return true;
    }

    public void method_7324(class_1297 target) {
        // Always deals 1 damage here, whereas Minecraft uses the attack damage attribute and the
        // cooldown.
        target.method_5643(class_1282.method_5532(this), 1.0f);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        String texto = message.getString();
        if (actionBar) {
            // A repeated action-bar text is dropped here, while Minecraft sends every message.
            if (texto.equals(this.actionBar)) return;
            this.actionBar = texto;
        } else {
            chat.add(texto);
        }
        Host.mostrar(this, (actionBar ? "actionbar" : "chat"), texto);
    }

    public class_1656 method_31549() { return habilidades; }
    public class_1661 method_31548() { return inventario; }
    /**
     * Never grants a permission level here, unlike Minecraft, which checks the operator level.
     */
    public boolean method_5687(int level) { return false; }
    /**
     * Returns null without spawning anything, whereas Minecraft drops an item entity.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return null; }
    @Override public String method_5820() { return nombre; }

    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventario.field_7547.get(inventario.field_7545);
            case field_6171 -> inventario.field_7544.get(0);
            default -> inventario.field_7548.get(slot.ordinal() - 2);
        };
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventario.field_7547.set(inventario.field_7545, stack);
            case field_6171 -> inventario.field_7544.set(0, stack);
            default -> inventario.field_7548.set(slot.ordinal() - 2, stack);
        }
    }

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    @Override
    public void actualizarCopia(class_1297 copia) {
        super.actualizarCopia(copia);
        class_1657 c = (class_1657) copia;
        for (class_1304 slot : class_1304.values()) c.method_5673(slot, method_6118(slot).method_7972());
        c.field_6235 = field_6235;
    }

    @Override protected void method_5693() {}
    // Lo que lleva puesto y en las manos, que Minecraft guarda con el mundo
    @Override protected void method_5749(class_2487 tag) {
        for (class_1304 slot : class_1304.values()) if (tag.method_10545(slot.name())) method_5673(slot, class_1799.method_7915(tag.method_10562(slot.name())));
    }

    @Override protected void method_5652(class_2487 tag) {
        for (class_1304 slot : class_1304.values()) if (!method_6118(slot).method_7960()) tag.method_10566(slot.name(), method_6118(slot).method_7953(new class_2487()));
    }
    @Override public class_2596<?> method_18002() { return null; }
}
