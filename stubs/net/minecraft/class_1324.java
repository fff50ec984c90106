// Stand-in for Minecraft's EntityAttributeInstance: a base value and modifiers by UUID.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final double base;
    private final Map<UUID, class_1322> modificadores = new LinkedHashMap<>();

    public class_1324(double base) { this.base = base; }

    public class_1322 method_6199(UUID id) { return modificadores.get(id); }
    public void method_6200(UUID id) { modificadores.remove(id); }
    /**
     * A repeated UUID replaces the modifier here, whereas Minecraft throws.
     */
    public void method_26835(class_1322 m) { modificadores.put(m.method_6189(), m); }

    /**
     * The result is not clamped to the attribute's range here, unlike Minecraft.
     */
    public double method_6194() {
        double v = base;
        for (class_1322 m : modificadores.values()) if (m.method_6182() == class_1322.class_1323.field_6328) v += m.method_6186();
        double r = v;
        for (class_1322 m : modificadores.values()) if (m.method_6182() == class_1322.class_1323.field_6330) r += v * m.method_6186();
        for (class_1322 m : modificadores.values()) if (m.method_6182() == class_1322.class_1323.field_6331) r *= 1.0 + m.method_6186();
        return r;
    }
}
